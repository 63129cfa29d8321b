/*
 * Keeps three password fields and a ChangePasswordViewModel in step through a long of dirty bits.
 * Going from model to view, setViewModel and the model's property notices (routed through
 * onFieldChange) set bits and request a rebind. executeBindings then snapshots and clears the
 * bits, reads only the getters whose bits are set and pushes that text into et1, et2 and et3.
 * Going from view to model, the three InverseBindingListener fields are installed as text watchers
 * on a full pass and call the matching setter after each edit. Bit 0x10 marks that full pass and
 * is what invalidateAll sets.
 */
package com.renvovik.rofl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovik.rofl.BR;
import com.renvovik.rofl.R;

/**
 * Keeps the three password fields and ChangePasswordViewModel in step in both directions.
 */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {

  /**
   * No included layouts, so mapBindings has nothing extra to expand.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Bound views (et1 1, et2 2, et3 3) carry binding_N tags and are not listed here.
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 4 and 5 come after the three tagged fields; these views are found by id and take no
    // expressions.
    sViewsWithIds.put(R.id.back, 4);
    sViewsWithIds.put(R.id.change, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener et1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Fires from the watcher installed in executeBindings after each edit of et1; with no model
    // set, the typed text is dropped instead of stored.
    @Override
    public void onChange() {
      // Inverse of viewModel.currentPassword
      //         is viewModel.setCurrentPassword((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et1);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.main.setting.ChangePasswordViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setCurrentPassword(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener et2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Same pattern for et2: the edited text goes to setNewPassword only when a model is present.
    @Override
    public void onChange() {
      // Inverse of viewModel.newPassword
      //         is viewModel.setNewPassword((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et2);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.main.setting.ChangePasswordViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setNewPassword(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener et3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Same pattern for et3: the edited text goes to setConfirmPassword only when a model is
    // present.
    @Override
    public void onChange() {
      // Inverse of viewModel.confirmPassword
      //         is viewModel.setConfirmPassword((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et3);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.main.setting.ChangePasswordViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setConfirmPassword(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the bindings array size: root at 0, the tagged fields at 1 to 3, and back and change at
    // 4 and 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
    );
  }
  private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives the view model observer slot 0, used by setViewModel and
    // onFieldChange; the casts follow the superclass parameter order.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[4]
      , (android.widget.Button) bindings[5]
      , (android.widget.EditText) bindings[1]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[3]
      );
    // Clears the binding tags mapBindings used to find these views, so each view's tag is free
    // afterwards.
    this.et1.setTag(null);
    this.et2.setTag(null);
    this.et3.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Associates this binding with the root view, so a later bind on that view finds it.
    setRootTag(root);
    // Runs last, after every view field is assigned, so the first rebind sees a complete object;
    // it replaces the all-ones start value with 0x10.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone forces a full refresh, because every mask tested in executeBindings includes
        // it: all three reads, all three setText calls and the watcher setup run.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work to do; the result turns false once
      // executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than viewModel return false, so a caller setting variables generically can tell
    // this layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((com.renvovik.rofl.ui.main.setting.ChangePasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.renvovik.rofl.ui.main.setting.ChangePasswordViewModel ViewModel) {
    // Observes the new model in slot 0 and drops any previous one, so its property notices reach
    // onFieldChange; passing null leaves nothing observed.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 stands for the whole model and appears in all three read masks, so a new or null
      // model refreshes every field.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding's own viewModel property, then schedules executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered, so any other slot id is reported as unhandled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.renvovik.rofl.ui.main.setting.ChangePasswordViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.renvovik.rofl.ui.main.setting.ChangePasswordViewModel ViewModel, int fieldId) {
    // _all means the whole model changed, so it takes the same bit that setViewModel uses.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.confirmPassword) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.currentPassword) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.newPassword) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // Unknown property ids leave the flags untouched and request no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a notice that arrives during this pass sets
      // fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
          // localize variables for thread safety
          // viewModel.confirmPassword
          java.lang.String viewModelConfirmPassword = null;
          // viewModel.currentPassword
          java.lang.String viewModelCurrentPassword = null;
          // viewModel.newPassword
          java.lang.String viewModelNewPassword = null;
          // viewModel
          com.renvovik.rofl.ui.main.setting.ChangePasswordViewModel viewModel = mViewModel;

      // Example: a BR.newPassword notice leaves only 0x8. 0x19 matches it but 0x13 and 0x15 do
      // not, so only getNewPassword is read, only et2 is written, and the watchers are not
      // reinstalled.
      if ((dirtyFlags & 0x1fL) != 0) {

          // Each mask is the property's bit plus 0x1 and 0x10; a null model gives null text for
          // that field.
          if ((dirtyFlags & 0x13L) != 0) {
              // read viewModel.confirmPassword
              viewModelConfirmPassword = ((viewModel != null) ? viewModel.getConfirmPassword() : null);
          }
          if ((dirtyFlags & 0x15L) != 0) {
              // read viewModel.currentPassword
              viewModelCurrentPassword = ((viewModel != null) ? viewModel.getCurrentPassword() : null);
          }
          if ((dirtyFlags & 0x19L) != 0) {
              // read viewModel.newPassword
              viewModelNewPassword = ((viewModel != null) ? viewModel.getNewPassword() : null);
          }
      }
      if ((dirtyFlags & 0x15L) != 0) {

          // The adapter leaves the field alone when its text already matches, so text that has
          // just come from this field through its watcher does not rewrite it.
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et1, viewModelCurrentPassword);
      }
      if ((dirtyFlags & 0x19L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et2, viewModelNewPassword);
      }
      if ((dirtyFlags & 0x13L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et3, viewModelConfirmPassword);
      }
      // Only a 0x10 pass installs watchers. setViewModel sets just 0x1 and keeps them, which works
      // because each listener reads mViewModel at the moment it fires.
      if ((dirtyFlags & 0x10L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, et1androidTextAttrChanged);
          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, et2androidTextAttrChanged);
          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, et3androidTextAttrChanged);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.confirmPassword
      flag 2 (0x4L): viewModel.currentPassword
      flag 3 (0x8L): viewModel.newPassword
      flag 4 (0x10L): null
    flag mapping end*/
}
