/*
 * Gives typed access to the views of the fragment_edit_profile layout and holds a slot for its
 * EditProfileViewModel, while a concrete subclass supplies setViewModel and the binding logic. The
 * inflate overloads build the view tree from R.layout.fragment_edit_profile through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that already holds that layout.
 * Overloads that take no component pass DataBindingUtil's default component. The constructor
 * receives views the subclass has already found and only stores each one in a final field.
 */
package com.renvovik.rofl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvovik.rofl.R;
import com.renvovik.rofl.ui.main.setting.EditProfileViewModel;

/**
 * Typed holder for the fragment_edit_profile layout. Name and email are bound two-way; vCity shows
 * the model's city.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText editTextTextEmailAddress;

  @NonNull
  public final EditText editTextTextPersonName;

  @NonNull
  public final Button update;

  @NonNull
  public final Button updateCity;

  @NonNull
  public final TextView vCity;

  @Bindable
  protected EditProfileViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The view arguments
   * come in the order listed, and the subclass must cast its found views in exactly this order.
   */
  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, EditText editTextTextEmailAddress, EditText editTextTextPersonName,
      Button update, Button updateCity, TextView vCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.editTextTextPersonName = editTextTextPersonName;
    this.update = update;
    this.updateCity = updateCity;
    this.vCity = vCity;
  }

  /**
   * Abstract so the subclass can also register the model for change tracking and schedule a
   * rebind. getViewModel returns whatever was stored last.
   */
  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

  @Nullable
  public EditProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }

  public static FragmentEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id and casts it, so the view must be the root of a
    // fragment_edit_profile layout.
    return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
