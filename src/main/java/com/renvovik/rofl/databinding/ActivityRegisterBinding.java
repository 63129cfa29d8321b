/*
 * Gives typed, non-null access to the registration screen's views and holds the RegisterViewModel
 * shown there. The views are the name, email and password fields, the signup button, the terms and
 * privacy text views, the two constraint layouts clVerify and clInfo, pinView, the back and back1
 * arrows, the done and later buttons, and vCity. Through the subclass, only the three edit fields
 * and vCity follow the model; the others are plain references for the caller to wire.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvovik.rofl.R;
import com.renvovik.rofl.ui.login.RegisterViewModel;

/**
 * Typed holder for the activity_register layout. Name, email and password are bound two-way; vCity
 * shows the model's city.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView back1;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clVerify;

  @NonNull
  public final Button done;

  @NonNull
  public final EditText editTextTextEmailAddress;

  @NonNull
  public final EditText editTextTextPassword;

  @NonNull
  public final EditText editTextTextPersonName;

  @NonNull
  public final Button later;

  @NonNull
  public final EditText pinView;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final Button signup;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView vCity;

  /**
   * This is null until setViewModel is called. With no model, the bound views show no text and
   * edits are not stored.
   */
  @Bindable
  protected RegisterViewModel mViewModel;

  /**
   * The parameters are in alphabetical order of field name, not layout order, and the subclass has
   * to pass each view in exactly this order.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView back1, ConstraintLayout clInfo, ConstraintLayout clVerify,
      Button done, EditText editTextTextEmailAddress, EditText editTextTextPassword,
      EditText editTextTextPersonName, Button later, EditText pinView, TextView privacy,
      Button signup, TextView terms, TextView vCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.back1 = back1;
    this.clInfo = clInfo;
    this.clVerify = clVerify;
    this.done = done;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.editTextTextPassword = editTextTextPassword;
    this.editTextTextPersonName = editTextTextPersonName;
    this.later = later;
    this.pinView = pinView;
    this.privacy = privacy;
    this.signup = signup;
    this.terms = terms;
    this.vCity = vCity;
  }

  /**
   * The subclass also registers for the model's change notifications, so later changes to city,
   * email, password or username reach the views.
   */
  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default binding component. When attachToRoot is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_register instead of inflating a new one.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
