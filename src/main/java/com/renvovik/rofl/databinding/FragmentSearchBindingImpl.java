/*
 * Keeps the search screen's two EditTexts and a SearchViewModel in sync both ways. setViewModel
 * registers the model at observable slot 0, so its property notices reach onFieldChange and
 * onChangeViewModel, which turn them into bits of mDirtyFlags. executeBindings later snapshots
 * those bits and writes only the affected texts into the views. In the other direction, the two
 * InverseBindingListener fields, attached as text watchers, push each edit back through the
 * model's setters. All access to mDirtyFlags is synchronized on this.
 */
package com.renvovik.rofl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovik.rofl.BR;
import com.renvovik.rofl.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 0, 1 and 2 (root, search and editTextTextPersonName3) are absent from this table; they
    // are the three views whose tags the constructor clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.textView23, 3);
    sViewsWithIds.put(R.id.constraintLayout8, 4);
    sViewsWithIds.put(R.id.imageView21, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.cant_find, 7);
    sViewsWithIds.put(R.id.clSuggest, 8);
    sViewsWithIds.put(R.id.textView27, 9);
    sViewsWithIds.put(R.id.suggest, 10);
    sViewsWithIds.put(R.id.cancel, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener editTextTextPersonName3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.suggestName
      //         is viewModel.setSuggestName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextTextPersonName3);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.main.search.SearchViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      // The model is copied to a local first, so a concurrent setViewModel cannot turn it null
      // between the check and the call. With no model, the edited text is dropped and not kept for
      // later.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        // Writes the field's current text, for example "abc" after typing, into suggestName. If
        // the model then notifies BR.suggestName, flag 0x4 leads to setText back on this same
        // field.
        viewModel.setSuggestName(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener searchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.searchText
      //         is viewModel.setSearchText((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(search);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.main.search.SearchViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        // Same path for the search field, feeding setSearchText; a resulting BR.searchText notice
        // sets flag 0x2.
        viewModel.setSearchText(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds)
    );
  }
  private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 2 hold search and editTextTextPersonName3, and the other slots follow
    // sViewsWithIds (cancel is 11, textView23 is 3).
    super(bindingComponent, root, 1
      , (android.widget.Button) bindings[11]
      , (android.widget.TextView) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (android.widget.EditText) bindings[2]
      , (android.widget.ImageView) bindings[5]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.EditText) bindings[1]
      , (android.widget.Button) bindings[10]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[9]
      );
    this.editTextTextPersonName3.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.search.setTag(null);
    setRootTag(root);
    // After the all-ones field initializer, this leaves only 0x8 set. The first pass therefore
    // reads both texts and attaches both text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all flags with 0x8 alone. Both read masks 0xd and 0xb contain 0x8, so one pass
        // still refreshes both texts and also attaches the watchers again.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.renvovik.rofl.ui.main.search.SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.renvovik.rofl.ui.main.search.SearchViewModel ViewModel) {
    // Registers the new model at slot 0, the case handled in onFieldChange, in place of the
    // previous model's registration, so only the current model can dirty this binding.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1 is in both read masks, so a new model, or null, rewrites both EditTexts on the next
      // pass; with null they receive null text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.renvovik.rofl.ui.main.search.SearchViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.renvovik.rofl.ui.main.search.SearchViewModel ViewModel, int fieldId) {
    // BR._all means any property may have changed, so it maps to the same 0x1 bit as a model swap.
    // Returning true tells the base class to schedule a rebind, while ids other than the two texts
    // return false and schedule nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.searchText) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.suggestName) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock: a notice arriving mid-pass sets bits for a later pass
      // instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
          // localize variables for thread safety
          // viewModel.searchText
          java.lang.String viewModelSearchText = null;
          // viewModel
          com.renvovik.rofl.ui.main.search.SearchViewModel viewModel = mViewModel;
          // viewModel.suggestName
          java.lang.String viewModelSuggestName = null;

      // 0xf covers all four bits, so both reads are skipped when nothing is dirty.
      if ((dirtyFlags & 0xfL) != 0) {


          // 0xd is 0x1|0x4|0x8: suggestName is read on a model swap, its own change or
          // invalidateAll. A BR.searchText notice sets only 0x2, and 0x2 & 0xd is 0, so this
          // branch is skipped.
          if ((dirtyFlags & 0xdL) != 0) {
              // read viewModel.suggestName
              viewModelSuggestName = ((viewModel != null) ? viewModel.getSuggestName() : null);
          }

          // 0xb is 0x1|0x2|0x8, the matching mask for searchText; a lone suggestName change (0x4)
          // skips it.
          if ((dirtyFlags & 0xbL) != 0) {
              // read viewModel.searchText
              viewModelSearchText = ((viewModel != null) ? viewModel.getSearchText() : null);
          }
      }
      if ((dirtyFlags & 0xdL) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTextPersonName3, viewModelSuggestName);
      }
      // Only invalidateAll sets 0x8, so the watchers are attached on the first pass and after
      // later invalidations, not on every text change.
      if ((dirtyFlags & 0x8L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextTextPersonName3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextTextPersonName3androidTextAttrChanged);
          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.search, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchandroidTextAttrChanged);
      }
      if ((dirtyFlags & 0xbL) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.search, viewModelSearchText);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.searchText
      flag 2 (0x4L): viewModel.suggestName
      flag 3 (0x8L): null
    flag mapping end*/
}
