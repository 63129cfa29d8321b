/*
 * Gives typed access to the RecyclerView and SegmentedButtonGroup of the fragment_live layout,
 * plus a slot for a LiveViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_live. The binding subclass
 * returned there passes the views, found by id, into the protected constructor.
 */
package com.renvovik.rofl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import com.renvovik.rofl.R;
import com.renvovik.rofl.ui.main.live.LiveViewModel;

/**
 * Typed holder for the fragment_live layout. segment positions: 0 live shows, 1 publishers.
 */
public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SegmentedButtonGroup segment;

  /**
   * Holds the model last passed to setViewModel. The layout binds no expressions to it.
   */
  @Bindable
  protected LiveViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Both views are
   * assigned once here and stay fixed for the life of the binding.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SegmentedButtonGroup segment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.segment = segment;
  }

  /**
   * The subclass decides whether storing the model schedules any rebind.
   */
  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  @Nullable
  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated tree, and attachToRoot decides whether the tree
    // is added to it.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned tree stays detached until the
    // caller adds it.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  /**
   * The view must already be the root of a fragment_live layout.
   */
  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup by layout id returning a FragmentLiveBinding subclass.
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
