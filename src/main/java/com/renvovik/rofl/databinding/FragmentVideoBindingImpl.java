/*
 * Binds the single-video screen layout. One walk of the view tree fills a nineteen-slot array with
 * the root in slot 0, and the superclass receives eighteen typed views from it. The view model is
 * held but read by no view. Rebinding is tracked in a two-bit mask guarded by the instance lock:
 * invalidation sets bits, requestRebind schedules executeBindings, and executeBindings clears
 * them.
 */
package com.renvovik.rofl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovik.rofl.BR;
import com.renvovik.rofl.R;

public class FragmentVideoBindingImpl extends FragmentVideoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // View id to slot in the bindings array, in layout order. Slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers must match the constructor's indices; image, for instance, is slot 14 and is
    // read back as bindings[14].
    sViewsWithIds.put(R.id.playerView, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.play, 3);
    sViewsWithIds.put(R.id.tvSubtitle, 4);
    sViewsWithIds.put(R.id.llLike, 5);
    sViewsWithIds.put(R.id.like, 6);
    sViewsWithIds.put(R.id.animationLike, 7);
    sViewsWithIds.put(R.id.share, 8);
    sViewsWithIds.put(R.id.subtitle, 9);
    sViewsWithIds.put(R.id.zoom, 10);
    sViewsWithIds.put(R.id.animationZoom, 11);
    sViewsWithIds.put(R.id.rewatch, 12);
    sViewsWithIds.put(R.id.animationRewatch, 13);
    sViewsWithIds.put(R.id.image, 14);
    sViewsWithIds.put(R.id.badge, 15);
    sViewsWithIds.put(R.id.name, 16);
    sViewsWithIds.put(R.id.caption, 17);
    sViewsWithIds.put(R.id.progressBar, 18);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the array size: root slot 0 plus id slots 1 to 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds)
    );
  }
  /**
   * Arguments follow the superclass's parameter order: the first is slot 7, animationLike, and
   * llLike from slot 5 is cast to LinearLayout. A mismatch with the layout's actual widget throws
   * ClassCastException.
   */
  private FragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, index 0, the view model. Casts follow the superclass parameter order.
    super(bindingComponent, root, 1
      , (com.airbnb.lottie.LottieAnimationView) bindings[7]
      , (com.airbnb.lottie.LottieAnimationView) bindings[13]
      , (com.airbnb.lottie.LottieAnimationView) bindings[11]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.TextView) bindings[17]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.TextView) bindings[16]
      , (android.widget.ImageView) bindings[3]
      , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
      , (android.widget.ProgressBar) bindings[18]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.TextView) bindings[4]
      , (android.widget.ImageView) bindings[10]
      );
    // Slot 0 holds the root itself; its tag is cleared before setRootTag stores this binding on
    // it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, so a pending viewModel bit is replaced and the mask reads 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings runs, since invalidateAll leaves 0x2.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 12, BR.viewModel, is known; any other id returns false, and a value that is not a
    // VideoViewModel fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.renvovik.rofl.ui.main.home.VideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model: nothing in the layout reads it.
   */
  public void setViewModel(@Nullable com.renvovik.rofl.ui.main.home.VideoViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is watched; other ids fall through to false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.renvovik.rofl.ui.main.home.VideoViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.renvovik.rofl.ui.main.home.VideoViewModel ViewModel, int fieldId) {
    // A whole-object notice (BR._all, 0) ORs in bit 0, so 0x2 becomes 0x3, and returns true to
    // request a rebind; any single-property id returns false.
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
      // No view reads the model, so clearing the mask is all this pass does.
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
