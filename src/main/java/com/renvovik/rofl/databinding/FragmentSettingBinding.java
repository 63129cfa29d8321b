/*
 * Binds the fragment_setting layout to a SettingViewModel. The static inflate and bind factories
 * produce or wrap the view tree for that layout id and return a concrete binding. Its constructor
 * copies each layout view into a public final field: row containers such as editProfile, logout
 * and terms, the deleteAccount button, the swPush switch, and many icons, labels and plain View
 * fields. The view model sits in a protected field, and storing it is left to the subclass's
 * setViewModel.
 */
package com.renvovik.rofl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvovik.rofl.R;
import com.renvovik.rofl.ui.main.setting.SettingViewModel;
import com.suke.widget.SwitchButton;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Several rows, this one among them, are ConstraintLayout fields of the same type, so code that
   * wires them must pick them by field name; their types cannot tell them apart.
   */
  @NonNull
  public final ConstraintLayout changePassword;

  @NonNull
  public final ConstraintLayout comedianPortalView;

  @NonNull
  public final ConstraintLayout contact;

  @NonNull
  public final Button deleteAccount;

  @NonNull
  public final ConstraintLayout editProfile;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView101;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView161;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ConstraintLayout logout;

  @NonNull
  public final TextView openComedian;

  @NonNull
  public final ConstraintLayout promise;

  /**
   * Typed as SwitchButton from the com.suke.widget library rather than a platform widget, so code
   * reading or setting the push toggle works with that class's API on this field.
   */
  @NonNull
  public final SwitchButton swPush;

  @NonNull
  public final ConstraintLayout terms;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView161;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view61;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * Arguments are ordered alphabetically by field name, not by position in the layout. With many
   * ImageViews, TextViews and plain Views in the list, a swapped pair of the same type still
   * compiles and binds the wrong widget.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout changePassword, ConstraintLayout comedianPortalView,
      ConstraintLayout contact, Button deleteAccount, ConstraintLayout editProfile,
      ImageView imageView10, ImageView imageView101, ImageView imageView11, ImageView imageView12,
      ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView161,
      ImageView imageView17, ImageView imageView18, ImageView imageView19, ImageView imageView6,
      ImageView imageView8, ConstraintLayout logout, TextView openComedian,
      ConstraintLayout promise, SwitchButton swPush, ConstraintLayout terms, TextView textView14,
      TextView textView15, TextView textView16, TextView textView161, TextView textView17,
      TextView textView18, TextView textView19, TextView textView7, TextView tv1, View view3,
      View view4, View view5, View view6, View view61, View view7, View view8, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePassword = changePassword;
    this.comedianPortalView = comedianPortalView;
    this.contact = contact;
    this.deleteAccount = deleteAccount;
    this.editProfile = editProfile;
    this.imageView10 = imageView10;
    this.imageView101 = imageView101;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView161 = imageView161;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.logout = logout;
    this.openComedian = openComedian;
    this.promise = promise;
    this.swPush = swPush;
    this.terms = terms;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView161 = textView161;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView7 = textView7;
    this.tv1 = tv1;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view61 = view61;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * A concrete subclass decides how the model is stored and whether storing it triggers a rebind.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    // Returns whatever the subclass last stored, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate paths end here and the bind paths in the library's bind, each with
    // R.layout.fragment_setting, so the returned type always matches that layout.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component, routed to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller adds getRoot() to its container.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // Supplies the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree; the cast assumes it was inflated from fragment_setting.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
