/*
 * Binds the fragment_publisher_detail layout to a PublisherViewModel. The static inflate and bind
 * factories create or wrap the view tree and return a concrete binding. That binding's constructor
 * stores each view of the layout in a public final field, so callers reach widgets without
 * lookups. The view model is kept in a protected field that getViewModel returns, while storing it
 * is left to the subclass's setViewModel. Every overload funnels into inflateInternal or the
 * library's bind with the same layout id.
 */
package com.renvovik.rofl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.renvovik.rofl.R;
import com.renvovik.rofl.ui.main.live.PublisherViewModel;

public abstract class FragmentPublisherDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout clOpenWeb;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout openWebsite;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final ImageView verifyBadge;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @Bindable
  protected PublisherViewModel mViewModel;

  /**
   * Parameters follow the fields' alphabetical order rather than layout order, and several share a
   * type (two ConstraintLayouts, four ImageViews, two plain Views), so a swapped argument in a
   * subclass still compiles and binds the wrong widget. _localFieldCount is the number of
   * observable slots the base class tracks for this binding.
   */
  protected FragmentPublisherDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ConstraintLayout clOpenWeb,
      ConstraintLayout constraintLayout7, TextView description, ImageView image,
      ImageView imageView22, TextView name, LinearLayout openWebsite, RecyclerView rvContent,
      TextView textView26, ImageView verifyBadge, View view12, View view13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clOpenWeb = clOpenWeb;
    this.constraintLayout7 = constraintLayout7;
    this.description = description;
    this.image = image;
    this.imageView22 = imageView22;
    this.name = name;
    this.openWebsite = openWebsite;
    this.rvContent = rvContent;
    this.textView26 = textView26;
    this.verifyBadge = verifyBadge;
    this.view12 = view12;
    this.view13 = view13;
  }

  public abstract void setViewModel(@Nullable PublisherViewModel viewModel);

  @Nullable
  public PublisherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPublisherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument overload, so both
    // paths inflate R.layout.fragment_publisher_detail.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublisherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPublisherDetailBinding>inflateInternal(inflater, R.layout.fragment_publisher_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublisherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublisherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree comes back detached, and the
    // caller must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentPublisherDetailBinding>inflateInternal(inflater, R.layout.fragment_publisher_detail, null, false, component);
  }

  public static FragmentPublisherDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublisherDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree already inflated from this layout; the cast assumes the library returns a
    // binding of this layout's type.
    return (FragmentPublisherDetailBinding)bind(component, view, R.layout.fragment_publisher_detail);
  }
}
