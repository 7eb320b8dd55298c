/*
 * Binding for the stays details freeby layout, carrying a StaysDetailsFreebyViewModel and no named
 * views, so only the root view is reachable. The static methods inflate that layout or attach to a
 * view already inflated from it. The shorter overloads pass DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsFreebyViewModel;

public abstract class StaysDetailsFreebyBinding extends ViewDataBinding {
  /**
   * Read through getViewModel; it stays null until a subclass stores a model.
   */
  protected StaysDetailsFreebyViewModel mViewModel;

  /**
   * Takes no view arguments because the layout exposes none by name.
   */
  protected StaysDetailsFreebyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable StaysDetailsFreebyViewModel viewModel);

  @Nullable
  public StaysDetailsFreebyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StaysDetailsFreebyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaysDetailsFreebyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must place the returned root in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaysDetailsFreebyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If this layout's binding is not a StaysDetailsFreebyBinding, the cast raises
    // ClassCastException here.
    return (StaysDetailsFreebyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.streamingsearch_stays_details_freeby, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StaysDetailsFreebyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StaysDetailsFreebyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.streamingsearch_stays_details_freeby, null, false, component);
  }

  @NonNull
  public static StaysDetailsFreebyBinding bind(@NonNull View root) {
    // Binds an existing view instead of inflating; root must have been inflated from the freeby
    // layout.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaysDetailsFreebyBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (StaysDetailsFreebyBinding) ViewDataBinding.bind(component, root,
        R.layout.streamingsearch_stays_details_freeby);
  }
}
