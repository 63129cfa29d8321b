/*
 * Binds the fragment_search layout to a SearchViewModel. Factory methods inflate or wrap the tree
 * with that layout id and return a concrete binding, whose constructor keeps each layout view in a
 * public final field. The view model lives in a protected field that the subclass's setViewModel
 * fills and getViewModel returns. The two EditText fields, search and editTextTextPersonName3, are
 * the views the concrete binding keeps in two-way sync with the view model.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renvovik.rofl.R;
import com.renvovik.rofl.ui.main.search.SearchViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView cantFind;

  @NonNull
  public final ConstraintLayout clSuggest;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final EditText editTextTextPersonName3;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText search;

  @NonNull
  public final Button suggest;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView27;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Arguments arrive in alphabetical field order. cancel and suggest are both Buttons, and search
   * and editTextTextPersonName3 are both EditTexts, so swapping a pair in a caller compiles and
   * misroutes clicks or the two-way text binding.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, TextView cantFind, ConstraintLayout clSuggest,
      ConstraintLayout constraintLayout8, EditText editTextTextPersonName3, ImageView imageView21,
      RecyclerView recyclerView, EditText search, Button suggest, TextView textView23,
      TextView textView27) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cantFind = cantFind;
    this.clSuggest = clSuggest;
    this.constraintLayout8 = constraintLayout8;
    this.editTextTextPersonName3 = editTextTextPersonName3;
    this.imageView21 = imageView21;
    this.recyclerView = recyclerView;
    this.search = search;
    this.suggest = suggest;
    this.textView23 = textView23;
    this.textView27 = textView27;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    // Null until a subclass's setViewModel stores a model, and null again after it is passed null.
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates, so every inflate path uses
    // R.layout.fragment_search.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places getRoot() itself.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Library bind against R.layout.fragment_search; the cast assumes the view came from that
    // layout.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
