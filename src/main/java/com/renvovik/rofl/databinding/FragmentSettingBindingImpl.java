/*
 * Builds the fragment_setting binding from an inflated ScrollView tree. It keeps a two-bit dirty
 * word for an optional SettingViewModel that no expression reads. The static table maps 40 view
 * ids to slots 1 to 40. The constructor lets mapBindings fill a 41-slot array, hands the 40 views
 * to the superclass, and calls invalidateAll to queue one pass. setViewModel only stores the model
 * and executeBindings only clears the flags. After that pass, nothing is pending until
 * invalidateAll or a model change sets a bit again.
 */
package com.renvovik.rofl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovik.rofl.BR;
import com.renvovik.rofl.R;

/**
 * The layout binds no expressions, so all the work here is dirty-flag bookkeeping.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow layout order and must stay unique and below the array size given to
    // mapBindings. Adding a view id means extending this table, that size and the superclass call
    // together.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.textView7, 1);
    sViewsWithIds.put(R.id.edit_profile, 2);
    sViewsWithIds.put(R.id.imageView6, 3);
    sViewsWithIds.put(R.id.textView14, 4);
    sViewsWithIds.put(R.id.imageView8, 5);
    sViewsWithIds.put(R.id.view3, 6);
    sViewsWithIds.put(R.id.change_password, 7);
    sViewsWithIds.put(R.id.imageView10, 8);
    sViewsWithIds.put(R.id.textView15, 9);
    sViewsWithIds.put(R.id.imageView101, 10);
    sViewsWithIds.put(R.id.view4, 11);
    sViewsWithIds.put(R.id.imageView11, 12);
    sViewsWithIds.put(R.id.textView16, 13);
    sViewsWithIds.put(R.id.swPush, 14);
    sViewsWithIds.put(R.id.view5, 15);
    sViewsWithIds.put(R.id.terms, 16);
    sViewsWithIds.put(R.id.imageView12, 17);
    sViewsWithIds.put(R.id.textView17, 18);
    sViewsWithIds.put(R.id.imageView13, 19);
    sViewsWithIds.put(R.id.view6, 20);
    sViewsWithIds.put(R.id.promise, 21);
    sViewsWithIds.put(R.id.imageView161, 22);
    sViewsWithIds.put(R.id.textView161, 23);
    sViewsWithIds.put(R.id.view61, 24);
    sViewsWithIds.put(R.id.contact, 25);
    sViewsWithIds.put(R.id.imageView14, 26);
    sViewsWithIds.put(R.id.textView18, 27);
    sViewsWithIds.put(R.id.imageView15, 28);
    sViewsWithIds.put(R.id.view7, 29);
    sViewsWithIds.put(R.id.logout, 30);
    sViewsWithIds.put(R.id.imageView17, 31);
    sViewsWithIds.put(R.id.textView19, 32);
    sViewsWithIds.put(R.id.imageView18, 33);
    sViewsWithIds.put(R.id.view8, 34);
    sViewsWithIds.put(R.id.comedianPortalView, 35);
    sViewsWithIds.put(R.id.tv1, 36);
    sViewsWithIds.put(R.id.openComedian, 37);
    sViewsWithIds.put(R.id.imageView19, 38);
    sViewsWithIds.put(R.id.view9, 39);
    sViewsWithIds.put(R.id.delete_account, 40);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 41 is slot 0 for the root plus the 40 id slots above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds)
    );
  }
  private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is one observable slot, index 0, for the model. Arguments run in id-name order, not
    // slot order: change_password (slot 7) comes first and delete_account (slot 40) fourth. Each
    // cast throws ClassCastException if the inflated view has another class.
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
      , (android.widget.Button) bindings[40]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[26]
      , (android.widget.ImageView) bindings[28]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.ImageView) bindings[31]
      , (android.widget.ImageView) bindings[33]
      , (android.widget.ImageView) bindings[38]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
      , (android.widget.TextView) bindings[37]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
      , (com.suke.widget.SwitchButton) bindings[14]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[36]
      , (android.view.View) bindings[6]
      , (android.view.View) bindings[11]
      , (android.view.View) bindings[15]
      , (android.view.View) bindings[20]
      , (android.view.View) bindings[24]
      , (android.view.View) bindings[29]
      , (android.view.View) bindings[34]
      , (android.view.View) bindings[39]
      );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the everything-dirty flag. Assigning rather than OR-ing drops a pending 0x1,
        // since the full pass covers it.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings rather than running it now.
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
    // Any other variable id is ignored and reported as false, so the caller can tell the layout
    // has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((com.renvovik.rofl.ui.main.setting.SettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.renvovik.rofl.ui.main.setting.SettingViewModel ViewModel) {
    // Stores the model only. No updateRegistration, notifyPropertyChanged or requestRebind call
    // follows, so setting it schedules no pass.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.renvovik.rofl.ui.main.setting.SettingViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.renvovik.rofl.ui.main.setting.SettingViewModel ViewModel, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1 and reports it handled. A change to any
    // single property returns false and leaves the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears both bits at once, so hasPendingBindings reads false until the next invalidateAll
      // or model change.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
