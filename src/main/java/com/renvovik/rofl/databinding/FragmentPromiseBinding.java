/*
 * Gives typed access to the back ImageView of the fragment_promise layout. Each static inflate or
 * bind overload ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_promise.
 * Those calls return the layout's binding subclass, which holds the view found by id.
 */
package com.renvovik.rofl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvovik.rofl.R;

/**
 * Typed holder for the fragment_promise layout. It has no variables.
 */
public abstract class FragmentPromiseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * The one view is captured once at construction. The subclass passes 0 for _localFieldCount
   * because it observes nothing.
   */
  protected FragmentPromiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
  }

  @NonNull
  public static FragmentPromiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPromiseBinding>inflateInternal(inflater, R.layout.fragment_promise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPromiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<FragmentPromiseBinding>inflateInternal(inflater, R.layout.fragment_promise, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_promise layout for the lookup to yield this
   * type.
   */
  public static FragmentPromiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPromiseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPromiseBinding)bind(component, view, R.layout.fragment_promise);
  }
}
