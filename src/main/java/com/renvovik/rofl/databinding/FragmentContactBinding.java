/*
 * Declares the view fields and view-model slot for the contact screen, plus static factories that
 * pass R.layout.fragment_contact to the data-binding library. The library builds the concrete
 * subclass, which fills these fields through the protected constructor and implements setViewModel
 * to keep the two text fields in step with the model.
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
import com.renvovik.rofl.ui.main.setting.ContactViewModel;

/**
 * Typed holder for the fragment_contact layout. et1 and et2 are bound two-way to the subject and
 * description.
 */
public abstract class FragmentContactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final Button submit;

  @Bindable
  protected ContactViewModel mViewModel;

  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, EditText et1, EditText et2, Button submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.et1 = et1;
    this.et2 = et2;
    this.submit = submit;
  }

  /**
   * The subclass stores the model, observes its subject and description, and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ContactViewModel viewModel);

  @Nullable
  public ContactViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was installed
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, null, false, component);
  }

  public static FragmentContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated fragment_contact layout.
    return (FragmentContactBinding)bind(component, view, R.layout.fragment_contact);
  }
}
