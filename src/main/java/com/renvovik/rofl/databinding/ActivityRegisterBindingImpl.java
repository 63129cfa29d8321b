/*
 * Ties RegisterViewModel to four views. The name, email and password fields go both ways, and
 * vCity only shows the city. Model notifications set one dirty bit per property. executeBindings
 * reads only the properties whose masks match and refreshes only those views. The three inverse
 * listeners write edits back through setUsername, setEmail and setPassword. The masks in
 * executeBindings are built from the bit layout at the end of the class, so adding a property
 * means changing every mask.
 */
package com.renvovik.rofl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovik.rofl.BR;
import com.renvovik.rofl.R;

/**
 * Keeps the three form fields and RegisterViewModel in step in both directions, and shows the city
 * in vCity.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root FrameLayout, slots 1 to 4 are the tagged bound views, and slots 5 to 14 are
   * found by id, which is why mapBindings is given 15.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Bound views (editTextTextPersonName 1, editTextTextEmailAddress 2, editTextTextPassword 3,
    // vCity 4) carry binding_N tags and are not listed here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.back, 5);
    sViewsWithIds.put(R.id.signup, 6);
    sViewsWithIds.put(R.id.terms, 7);
    sViewsWithIds.put(R.id.privacy, 8);
    sViewsWithIds.put(R.id.clVerify, 9);
    sViewsWithIds.put(R.id.back1, 10);
    sViewsWithIds.put(R.id.pinView, 11);
    sViewsWithIds.put(R.id.clInfo, 12);
    sViewsWithIds.put(R.id.done, 13);
    sViewsWithIds.put(R.id.later, 14);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener editTextTextEmailAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Runs after each edit of the email field. With no model set, the text is dropped.
    @Override
    public void onChange() {
      // Inverse of viewModel.email
      //         is viewModel.setEmail((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextTextEmailAddress);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.login.RegisterViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setEmail(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Works like the email listener, for the password field.
   */
  private androidx.databinding.InverseBindingListener editTextTextPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.password
      //         is viewModel.setPassword((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextTextPassword);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.login.RegisterViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setPassword(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * The person-name field is tied to the model's username property, not to a property named after
   * the field.
   */
  private androidx.databinding.InverseBindingListener editTextTextPersonNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.username
      //         is viewModel.setUsername((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextTextPersonName);
      // localize variables for thread safety
      // viewModel
      com.renvovik.rofl.ui.login.RegisterViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.setUsername(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills all 15 slots in one walk of the view tree.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds)
    );
  }
  private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes its views alphabetically, so the slots jump around: back comes from 5 and
    // back1 from 10, clInfo from 12 and clVerify from 9.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
      , (android.widget.Button) bindings[13]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[1]
      , (android.widget.Button) bindings[14]
      , (android.widget.EditText) bindings[11]
      , (android.widget.TextView) bindings[8]
      , (android.widget.Button) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[4]
      );
    // Clears the binding tags on the four bound views, vCity included.
    this.editTextTextEmailAddress.setTag(null);
    this.editTextTextPassword.setTag(null);
    this.editTextTextPersonName.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.vCity.setTag(null);
    // Stores this binding on the root view, so a later bind on the same view returns it.
    setRootTag(root);
    // Replaces the all-ones start value with 0x20, so the first pass fills all four views and
    // installs the three watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 passes every mask in executeBindings: 0x23, 0x25, 0x29, 0x31 and 0x3f.
        mDirtyFlags = 0x20L;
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
      setViewModel((com.renvovik.rofl.ui.login.RegisterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.renvovik.rofl.ui.login.RegisterViewModel ViewModel) {
    // Moves the change listener from any earlier model to the new one.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1 is in every per-view mask, so a new model refreshes all four views without installing
      // the watchers again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.renvovik.rofl.ui.login.RegisterViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.renvovik.rofl.ui.login.RegisterViewModel ViewModel, int fieldId) {
    // Each property has its own bit: 0x2 for city, 0x4 for email, 0x8 for password and 0x10 for
    // username.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true makes the base class schedule executeBindings.
      return true;
    }
    else if (fieldId == BR.city) {
      synchronized(this) {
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
    else if (fieldId == BR.password) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.username) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // Notifications for other properties schedule nothing.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read-and-clear under the lock, so a change made during the pass sets bits for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
          // localize variables for thread safety
          // viewModel.city
          java.lang.String viewModelCity = null;
          // viewModel.email
          java.lang.String viewModelEmail = null;
          // viewModel.password
          java.lang.String viewModelPassword = null;
          // viewModel.username
          java.lang.String viewModelUsername = null;
          // viewModel
          com.renvovik.rofl.ui.login.RegisterViewModel viewModel = mViewModel;

      // 0x3f is the union of all six bits.
      if ((dirtyFlags & 0x3fL) != 0) {

          // Each read mask is the model bit, the property's bit and the full-pass bit. Example: a
          // city change sets 0x2, and 0x2 & 0x23 is nonzero, so the city is read. 0x2 & 0x25, 0x29
          // and 0x31 are all zero, so the other three values are not read.
          if ((dirtyFlags & 0x23L) != 0) {
              // read viewModel.city
              viewModelCity = ((viewModel != null) ? viewModel.getCity() : null);
          }
          if ((dirtyFlags & 0x25L) != 0) {
              // read viewModel.email
              viewModelEmail = ((viewModel != null) ? viewModel.getEmail() : null);
          }
          if ((dirtyFlags & 0x29L) != 0) {
              // read viewModel.password
              viewModelPassword = ((viewModel != null) ? viewModel.getPassword() : null);
          }
          // 0x31 is 0x1, 0x10 for username and 0x20.
          if ((dirtyFlags & 0x31L) != 0) {
              // read viewModel.username
              viewModelUsername = ((viewModel != null) ? viewModel.getUsername() : null);
          }
      }
      if ((dirtyFlags & 0x25L) != 0) {

          // setText skips the update when the text already matches, so an edit echoed back from
          // the model leaves the field unchanged.
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTextEmailAddress, viewModelEmail);
      }
      if ((dirtyFlags & 0x29L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTextPassword, viewModelPassword);
      }
      if ((dirtyFlags & 0x31L) != 0) {

          // The username goes into the person-name field.
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTextPersonName, viewModelUsername);
      }
      if ((dirtyFlags & 0x23L) != 0) {

          // vCity gets no text watcher below, so its text changes only from the model.
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vCity, viewModelCity);
      }
      // Only invalidateAll sets 0x20, so watchers are installed only on a full pass, and only on
      // the three edit fields.
      if ((dirtyFlags & 0x20L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextTextEmailAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextTextEmailAddressandroidTextAttrChanged);
          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextTextPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextTextPasswordandroidTextAttrChanged);
          androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextTextPersonName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextTextPersonNameandroidTextAttrChanged);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.city
      flag 2 (0x4L): viewModel.email
      flag 3 (0x8L): viewModel.password
      flag 4 (0x10L): viewModel.username
      flag 5 (0x20L): null
    flag mapping end*/
}
