/*
 * Gives typed access to the back and like ImageViews and the WebView of the fragment_shop_web
 * layout, plus a slot for a ShopWebViewModel. Every static inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_shop_web. The binding subclass
 * returned there fills the three final fields through the protected constructor. setViewModel is
 * left to that subclass, and getViewModel reads back what it stored.
 */
package com.renvovik.rofl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvovik.rofl.R;
import com.renvovik.rofl.ui.main.live.ShopWebViewModel;

/**
 * Typed holder for the fragment_shop_web layout: the stream page and its like button.
 */
public abstract class FragmentShopWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView like;

  @NonNull
  public final WebView webView;

  /**
   * Holds the model last passed to setViewModel. The layout binds no expressions to it.
   */
  @Bindable
  protected ShopWebViewModel mViewModel;

  /**
   * Fields are assigned once here and keep pointing at these views for the life of the binding.
   */
  protected FragmentShopWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView like, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.like = like;
    this.webView = webView;
  }

  /**
   * The subclass decides whether storing the model triggers any rebind.
   */
  public abstract void setViewModel(@Nullable ShopWebViewModel viewModel);

  @Nullable
  public ShopWebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShopWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopWebBinding>inflateInternal(inflater, R.layout.fragment_shop_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached until the caller adds it.
    return ViewDataBinding.<FragmentShopWebBinding>inflateInternal(inflater, R.layout.fragment_shop_web, null, false, component);
  }

  /**
   * The view must already be the root of a fragment_shop_web layout.
   */
  public static FragmentShopWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup by layout id returning this type.
    return (FragmentShopWebBinding)bind(component, view, R.layout.fragment_shop_web);
  }
}
