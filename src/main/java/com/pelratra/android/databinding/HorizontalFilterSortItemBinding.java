/*
 * Wraps the horizontal_filter_sort_item layout so that a FlightFilterRadioViewModel can drive it.
 * The inflate overloads build a new view tree and bind returns a binding for an existing one. Each
 * short overload adds DataBindingUtil's default component and passes through to the longest
 * matching form.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightFilterRadioViewModel;

/**
 * Exposes no view fields, so code outside the layout reaches this row only through the bound view
 * model.
 */
public abstract class HorizontalFilterSortItemBinding extends ViewDataBinding {
  @Bindable
  protected FlightFilterRadioViewModel mViewModel;

  protected HorizontalFilterSortItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the root view and the count of observable fields are passed up, because the layout has
    // no child views that take ids here.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: the binding instance made by inflate or bind decides how the radio view model is
   * applied; getViewModel returns whatever was last stored in mViewModel, or null.
   */
  public abstract void setViewModel(@Nullable FlightFilterRadioViewModel viewModel);

  @Nullable
  public FlightFilterRadioViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HorizontalFilterSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HorizontalFilterSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false still lets the inflater use that parent's layout
    // params, which suits adapters that attach the row themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HorizontalFilterSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HorizontalFilterSortItemBinding>inflateInternal(inflater, R.layout.horizontal_filter_sort_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HorizontalFilterSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the row's own layout params are not taken from any container.
    return ViewDataBinding.<HorizontalFilterSortItemBinding>inflateInternal(inflater, R.layout.horizontal_filter_sort_item, null, false, component);
  }

  public static HorizontalFilterSortItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HorizontalFilterSortItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from horizontal_filter_sort_item, because the lookup is keyed
    // on that layout id.
    return (HorizontalFilterSortItemBinding)bind(component, view, R.layout.horizontal_filter_sort_item);
  }
}
