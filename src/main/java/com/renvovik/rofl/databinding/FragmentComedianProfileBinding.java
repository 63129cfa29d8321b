/*
 * Declares typed fields for the ten views of the comedian-profile screen and a view-model slot,
 * together with the static inflate and bind factories. Each factory hands
 * R.layout.fragment_comedian_profile to the data-binding library. The library creates the concrete
 * subclass, which locates the views, passes them to the protected constructor and implements
 * setViewModel. The view-model field is @Bindable, so observers of the binding can follow it,
 * although the layout itself reads nothing from the model.
 */
package com.renvovik.rofl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import com.renvovik.rofl.R;
import com.renvovik.rofl.ui.main.search.ComedianProfileViewModel;

/**
 * Typed holder for the fragment_comedian_profile layout. segment switches rvContent between videos (0) and
 * upcoming shows (1).
 */
public abstract class FragmentComedianProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout clOpenWeb;

  @NonNull
  public final Button follow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout openWebsite;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvSocial;

  @NonNull
  public final SegmentedButtonGroup segment;

  @NonNull
  public final ImageView verifyBadge;

  /**
   * Holds the model last passed to setViewModel. The layout binds no expressions to it.
   */
  @Bindable
  protected ComedianProfileViewModel mViewModel;

  /**
   * Called by the concrete subclass with views already located in the inflated layout;
   * _localFieldCount is the number of observable objects the binding can watch.
   */
  protected FragmentComedianProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ConstraintLayout clOpenWeb, Button follow,
      ImageView image, TextView name, LinearLayout openWebsite, RecyclerView rvContent,
      RecyclerView rvSocial, SegmentedButtonGroup segment, ImageView verifyBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clOpenWeb = clOpenWeb;
    this.follow = follow;
    this.image = image;
    this.name = name;
    this.openWebsite = openWebsite;
    this.rvContent = rvContent;
    this.rvSocial = rvSocial;
    this.segment = segment;
    this.verifyBadge = verifyBadge;
  }

  /**
   * The concrete subclass stores the argument and triggers no rebind, so setting a model changes
   * no view.
   */
  public abstract void setViewModel(@Nullable ComedianProfileViewModel viewModel);

  @Nullable
  public ComedianProfileViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentComedianProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComedianProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the library creates for it,
    // cast to this type.
    return ViewDataBinding.<FragmentComedianProfileBinding>inflateInternal(inflater, R.layout.fragment_comedian_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComedianProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the app-wide default component, which is null
    // unless one was installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComedianProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add the returned root view, and no parent layout
    // params are applied.
    return ViewDataBinding.<FragmentComedianProfileBinding>inflateInternal(inflater, R.layout.fragment_comedian_profile, null, false, component);
  }

  /**
   * The view must already be the root of a fragment_comedian_profile layout.
   */
  public static FragmentComedianProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComedianProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to this binding type.
    return (FragmentComedianProfileBinding)bind(component, view, R.layout.fragment_comedian_profile);
  }
}
