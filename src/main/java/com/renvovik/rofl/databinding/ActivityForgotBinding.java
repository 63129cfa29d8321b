/*
 * Gives typed, non-null access to the back arrow, the email field and the reset button of the
 * forgot-password screen, and holds the ForgotViewModel shown there. Callers inflate
 * activity_forgot or attach to an already inflated view through the static factories, which return
 * an instance of the layout's concrete binding. setViewModel then ties the model's email to the
 * email field.
 */
package com.renvovik.rofl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvovik.rofl.R;
import com.renvovik.rofl.ui.login.ForgotViewModel;

/**
 * Typed holder for the activity_forgot layout. The email field is bound two-way to the model's
 * email.
 */
public abstract class ActivityForgotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText editTextTextEmailAddress;

  @NonNull
  public final Button reset;

  /**
   * Read by the subclass when it fills the field and when it writes edits back. It is null until
   * setViewModel is called; with no model the field shows no text and edits are not stored.
   */
  @Bindable
  protected ForgotViewModel mViewModel;

  protected ActivityForgotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, EditText editTextTextEmailAddress, Button reset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.reset = reset;
  }

  /**
   * The subclass also registers for the model's change notifications, so later email changes reach
   * the field without another call.
   */
  public abstract void setViewModel(@Nullable ForgotViewModel viewModel);

  @Nullable
  public ForgotViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default binding component. When attachToRoot is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgotBinding>inflateInternal(inflater, R.layout.activity_forgot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself, for example
    // with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgotBinding>inflateInternal(inflater, R.layout.activity_forgot, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_forgot instead of inflating a new one.
   */
  public static ActivityForgotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgotBinding)bind(component, view, R.layout.activity_forgot);
  }
}
