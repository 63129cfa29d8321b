/*
 * Keeps the subject and description fields and a ContactViewModel in step through four dirty bits.
 * Going from model to view, setViewModel and model notices routed via onFieldChange set bits and
 * request a rebind. executeBindings snapshots and clears the bits and then writes only the fields
 * whose bits are set. Going from view to model, the two InverseBindingListener fields, installed
 * as text watchers on the full pass marked by 0x8, pass each edit to setSubject or setDescription.
 */
package com.renvovik.rofl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovik.rofl.BR;
import com.renvovik.rofl.R;

/**
 * Keeps the subject and description fields and ContactViewModel in step in both directions.
 */
public class FragmentContactBindingImpl extends FragmentContactBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Bound views (et1 1, et2 2) carry binding_N tags and are not listed here.
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 3 and 4 follow the two tagged fields; these views are found by id and take no
    // expressions.
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.submit, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener et1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Fires from the watcher on et1 after each edit; with no model set, the text is dropped.
    @Override
    public void onChange() {
      // Inverse of viewModel.subject
      //         is viewModel.setSubject((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et1);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.main.setting.ContactViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setSubject(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener et2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Same for et2: the edited text reaches setDescription only when a model is present.
    @Override
    public void onChange() {
      // Inverse of viewModel.description
      //         is viewModel.setDescription((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et2);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.main.setting.ContactViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setDescription(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  public FragmentContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the bindings array size: root at 0, et1 and et2 at 1 and 2, back and submit at 3 and 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    );
  }
  private FragmentContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot count 1 gives the model observer slot 0; the casts follow the superclass parameter
    // order.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[3]
      , (android.widget.EditText) bindings[1]
      , (android.widget.EditText) bindings[2]
      , (android.widget.Button) bindings[4]
      );
    // Frees the tags mapBindings used to locate these views.
    this.et1.setTag(null);
    this.et2.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned; it replaces the all-ones start value with 0x8.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings includes 0x8, so this one bit refreshes both fields and
        // installs both watchers.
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
      setViewModel((com.renvovik.rofl.ui.main.setting.ContactViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.renvovik.rofl.ui.main.setting.ContactViewModel ViewModel) {
    // Observes the new model in slot 0 and drops any previous one; a null model leaves nothing
    // observed.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1 appears in both read masks, so swapping the model rewrites both fields.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered; other slots report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.renvovik.rofl.ui.main.setting.ContactViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.renvovik.rofl.ui.main.setting.ContactViewModel ViewModel, int fieldId) {
    // A whole-model notice shares bit 0x1 with a new model.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.description) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.subject) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // Unknown ids leave the flags untouched and request no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock keeps a notice arriving mid-pass for the next pass.
      mDirtyFlags = 0;
    }
          // localize variables for thread safety
          // viewModel.description
          java.lang.String viewModelDescription = null;
          // viewModel.subject
          java.lang.String viewModelSubject = null;
          // viewModel
          com.renvovik.rofl.ui.main.setting.ContactViewModel viewModel = mViewModel;

      // Example: a BR.subject notice leaves only 0x4. 0xd (0x8, 0x4, 0x1) matches but 0xb does
      // not, so only getSubject is read, only et1 is written, and no watcher is reinstalled.
      if ((dirtyFlags & 0xfL) != 0) {

          if ((dirtyFlags & 0xbL) != 0) {
              // read viewModel.description
              viewModelDescription = ((viewModel != null) ? viewModel.getDescription() : null);
          }
          if ((dirtyFlags & 0xdL) != 0) {
              // read viewModel.subject
              viewModelSubject = ((viewModel != null) ? viewModel.getSubject() : null);
          }
      }
      if ((dirtyFlags & 0xdL) != 0) {

          // The adapter skips the write when the text already matches, so an edit echoed back from
          // the model does not rewrite et1.
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et1, viewModelSubject);
      }
      if ((dirtyFlags & 0xbL) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et2, viewModelDescription);
      }
      // Watchers are installed only on a 0x8 pass; they read mViewModel when they fire, so they
      // follow a later model swap.
      if ((dirtyFlags & 0x8L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, et1androidTextAttrChanged);
          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, et2androidTextAttrChanged);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.description
      flag 2 (0x4L): viewModel.subject
      flag 3 (0x8L): null
    flag mapping end*/
}
