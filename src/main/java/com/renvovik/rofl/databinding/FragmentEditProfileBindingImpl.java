/*
 * Keeps the edit-profile views and the model in step. setViewModel registers the model in
 * observable slot 0, and its property changes set bits in mDirtyFlags. executeBindings later reads
 * the bits once and copies only the affected values into the views. Text typed into the name and
 * email fields flows back through two InverseBindingListener objects that call setUsername and
 * setEmail on the current model. Those listeners are attached in the first pass, which runs
 * because the constructor ends with invalidateAll setting bit 0x10. Every flag read and write
 * takes the instance lock, so bits raised between passes wait for the next pass.
 */
package com.renvovik.rofl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovik.rofl.BR;
import com.renvovik.rofl.R;

/**
 * Keeps the name and email fields and EditProfileViewModel in step in both directions, and shows
 * the city in vCity.
 */
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Bound views (editTextTextPersonName 1, editTextTextEmailAddress 2, vCity 3) carry binding_N
    // tags and are not listed here.
    sViewsWithIds = new android.util.SparseIntArray();
    // Views that have an id but no bound expression get slots 4 to 6 in the bindings array, and
    // mapBindings uses this table to place them.
    sViewsWithIds.put(R.id.back, 4);
    sViewsWithIds.put(R.id.update, 5);
    sViewsWithIds.put(R.id.updateCity, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener editTextTextEmailAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Runs on each text change in the email field. It reads the text as a String and writes it to
    // the model, and does nothing while no model is set.
    @Override
    public void onChange() {
      // Inverse of viewModel.email
      //         is viewModel.setEmail((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextTextEmailAddress);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.main.setting.EditProfileViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setEmail(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Counterpart of the email listener for the name field, writing through setUsername.
   */
  private androidx.databinding.InverseBindingListener editTextTextPersonNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.username
      //         is viewModel.setUsername((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextTextPersonName);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.main.setting.EditProfileViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setUsername(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: root slot 0, tagged views in slots 1 to 3 and id-only views in slots 4
    // to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
    );
  }
  private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 means one observable slot, index 0, for the view model. The casts follow the superclass
    // parameter order, so bindings[2] is the email field and bindings[1] is the name field.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[4]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[1]
      , (android.widget.Button) bindings[5]
      , (android.widget.Button) bindings[6]
      , (android.widget.TextView) bindings[3]
      );
    // Clears the tags that mapBindings used to locate these views.
    this.editTextTextEmailAddress.setTag(null);
    this.editTextTextPersonName.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.vCity.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which reads every expression and attaches the text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 alone makes executeBindings take every branch, because every mask it tests
        // (0x1f, 0x13, 0x15, 0x19 and 0x10) includes 0x10.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until the first pass runs, because the field starts with
      // all bits set.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any variable id other than viewModel returns false, which reports that this layout has no
    // such variable.
    if (BR.viewModel == variableId) {
      setViewModel((com.renvovik.rofl.ui.main.setting.EditProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.renvovik.rofl.ui.main.setting.EditProfileViewModel ViewModel) {
    // Registers the model in observable slot 0 so its property notifications reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 appears in all three read masks, so a new model refreshes all three texts. A null
      // model sets each of them to null.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.renvovik.rofl.ui.main.setting.EditProfileViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps the changed property to one dirty bit and returns true. Unknown property ids return false
   * and leave the flags untouched.
   */
  private boolean onChangeViewModel(com.renvovik.rofl.ui.main.setting.EditProfileViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.city) {
      synchronized(this) {
          // Example: a city change sets 0x2, and only mask 0x13 includes it, so the next pass
          // updates vCity alone.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.email) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.username) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so changes that arrive during this pass set
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
          // localize variables for thread safety
          // viewModel.city
          java.lang.String viewModelCity = null;
          // viewModel.email
          java.lang.String viewModelEmail = null;
          // viewModel.username
          java.lang.String viewModelUsername = null;
          // viewModel
          com.renvovik.rofl.ui.main.setting.EditProfileViewModel viewModel = mViewModel;

      if ((dirtyFlags & 0x1fL) != 0) {

          if ((dirtyFlags & 0x13L) != 0) {
              // read viewModel.city
              viewModelCity = ((viewModel != null) ? viewModel.getCity() : null);
          }
          if ((dirtyFlags & 0x15L) != 0) {
              // read viewModel.email
              viewModelEmail = ((viewModel != null) ? viewModel.getEmail() : null);
          }
          if ((dirtyFlags & 0x19L) != 0) {
              // read viewModel.username
              viewModelUsername = ((viewModel != null) ? viewModel.getUsername() : null);
          }
      }
      if ((dirtyFlags & 0x15L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTextEmailAddress, viewModelEmail);
      }
      if ((dirtyFlags & 0x19L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTextPersonName, viewModelUsername);
      }
      if ((dirtyFlags & 0x13L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vCity, viewModelCity);
      }
      // Watchers are attached only in passes that carry bit 0x10. Only invalidateAll sets that
      // bit, so ordinary model updates do not attach the watchers again.
      if ((dirtyFlags & 0x10L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextTextEmailAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextTextEmailAddressandroidTextAttrChanged);
          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextTextPersonName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextTextPersonNameandroidTextAttrChanged);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.city
      flag 2 (0x4L): viewModel.email
      flag 3 (0x8L): viewModel.username
      flag 4 (0x10L): null
    flag mapping end*/
}
