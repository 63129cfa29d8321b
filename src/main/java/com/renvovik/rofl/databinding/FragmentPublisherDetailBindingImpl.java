/*
 * Concrete binding for the publisher detail layout. Construction maps the inflated tree into a
 * 14-slot array, hands the slots to the parent's fields, then marks the binding dirty and requests
 * a rebind. mDirtyFlags, guarded by synchronized(this), records pending work. executeBindings only
 * clears it and setViewModel only stores the reference, so no view here is written from the view
 * model.
 */
package com.renvovik.rofl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovik.rofl.BR;
import com.renvovik.rofl.R;

public class FragmentPublisherDetailBindingImpl extends FragmentPublisherDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, which
    // is why the numbers start at 1 and the count passed below is 14.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout7, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.name, 3);
    sViewsWithIds.put(R.id.image, 4);
    sViewsWithIds.put(R.id.verifyBadge, 5);
    sViewsWithIds.put(R.id.description, 6);
    sViewsWithIds.put(R.id.clOpenWeb, 7);
    sViewsWithIds.put(R.id.view12, 8);
    sViewsWithIds.put(R.id.openWebsite, 9);
    sViewsWithIds.put(R.id.imageView22, 10);
    sViewsWithIds.put(R.id.textView26, 11);
    sViewsWithIds.put(R.id.view13, 12);
    sViewsWithIds.put(R.id.rvContent, 13);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentPublisherDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds)
    );
  }
  private FragmentPublisherDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are picked by slot, not by table order. For example, back is slot 2 but is the
    // first argument, because the parent's constructor takes fields alphabetically. The literal 1
    // reserves one observable slot, which onFieldChange handles as case 0.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.TextView) bindings[6]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.TextView) bindings[3]
      , (android.widget.LinearLayout) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[13]
      , (android.widget.TextView) bindings[11]
      , (android.widget.ImageView) bindings[5]
      , (android.view.View) bindings[8]
      , (android.view.View) bindings[12]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The all-ones initializer of mDirtyFlags runs before this constructor body, so invalidateAll
    // replaces it with 0x2 alone. hasPendingBindings then stays true until the first
    // executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so an earlier 0x1 is dropped; executeBindings reads no bit, so
        // the result of a pass is the same either way.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, for example 0x1 after a BR._all notice or 0x2 after
      // invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted. Any other id returns false and the value is ignored, and a
    // value of the wrong type fails the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.renvovik.rofl.ui.main.live.PublisherViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.renvovik.rofl.ui.main.live.PublisherViewModel ViewModel) {
    // Only the field is assigned; no flag is set and no rebind is requested here.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.renvovik.rofl.ui.main.live.PublisherViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.renvovik.rofl.ui.main.live.PublisherViewModel ViewModel, int fieldId) {
    // Any property id other than BR._all returns false, leaving the flags untouched and scheduling
    // no rebind.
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
      // Resets every flag under the same lock the writers use; nothing else happens in a pass.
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
