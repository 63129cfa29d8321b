/*
 * Gives typed access to the nineteen views of the fragment_home layout, the player, its controls,
 * their Lottie animations, the image and texts and a progress bar, and holds a slot for a
 * HomeViewModel. A subclass finds the views and passes them to the constructor, which only stores
 * each one in a final field. The inflate overloads build the tree from R.layout.fragment_home, and
 * the bind overloads wrap a view that already holds that layout. Overloads without a component
 * pass DataBindingUtil's default component.
 */
package com.renvovik.rofl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import com.renvovik.rofl.R;
import com.renvovik.rofl.ui.main.home.HomeViewModel;

/**
 * Typed holder for the fragment_home layout: the player, its overlay controls and the comedian info.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationDislike;

  @NonNull
  public final LottieAnimationView animationLike;

  @NonNull
  public final LottieAnimationView animationRewatch;

  @NonNull
  public final LottieAnimationView animationZoom;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView caption;

  /**
   * A ConstraintLayout inside the layout. It is distinct from the root view, which this class does
   * not expose.
   */
  @NonNull
  public final ConstraintLayout controlView;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView play;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rewatch;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView subtitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ImageView zoom;

  /**
   * Holds the model last passed to setViewModel. The layout binds no expressions to it.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Takes nineteen view arguments in alphabetical order after the three base arguments. The
   * subclass casts each bindings slot to match this order exactly, so adding a view means changing
   * both lists together.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationDislike, LottieAnimationView animationLike,
      LottieAnimationView animationRewatch, LottieAnimationView animationZoom, ImageView badge,
      TextView caption, ConstraintLayout controlView, ImageView dislike, ImageView image,
      ImageView like, TextView name, ImageView play, PlayerView playerView, ProgressBar progressBar,
      ImageView rewatch, ImageView share, ImageView subtitle, TextView tvSubtitle, ImageView zoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationDislike = animationDislike;
    this.animationLike = animationLike;
    this.animationRewatch = animationRewatch;
    this.animationZoom = animationZoom;
    this.badge = badge;
    this.caption = caption;
    this.controlView = controlView;
    this.dislike = dislike;
    this.image = image;
    this.like = like;
    this.name = name;
    this.play = play;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rewatch = rewatch;
    this.share = share;
    this.subtitle = subtitle;
    this.tvSubtitle = tvSubtitle;
    this.zoom = zoom;
  }

  /**
   * Abstract. The subclass stores the model, and getViewModel returns it, null until one is set.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * The view must already be the root of a fragment_home layout.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id and casts it, so the view must be the root of a
    // fragment_home layout.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
