/*
 * Binds one button layout to a nullable HorizontalFilterBindings view model and declares no view
 * fields of its own, so callers reach its views only through the base binding's root. Every
 * inflate and bind overload passes the same layout id to a ViewDataBinding helper, with the
 * default DataBindingComponent used when no component is supplied. The view model is kept in a
 * @Bindable field; getViewModel reads it and setViewModel is abstract.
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
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBindings;

public abstract class FlightsHorizontalFiltersButtonBinding extends ViewDataBinding {
  @Bindable
  protected HorizontalFilterBindings mViewModel;

  /**
   * Takes only the base arguments because this binding holds no view references.
   */
  protected FlightsHorizontalFiltersButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HorizontalFilterBindings viewModel);

  /**
   * Returns the field as stored, null if no view model has been assigned.
   */
  @Nullable
  public HorizontalFilterBindings getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightsHorizontalFiltersButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightsHorizontalFiltersButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned button layout is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<FlightsHorizontalFiltersButtonBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_horizontal_filters_button, null, false, component);
  }

  @NonNull
  public static FlightsHorizontalFiltersButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightsHorizontalFiltersButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlightsHorizontalFiltersButtonBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_horizontal_filters_button, root, attachToRoot, component);
  }

  @NonNull
  public static FlightsHorizontalFiltersButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightsHorizontalFiltersButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base lookup for this layout id; the cast to this type relies on the view
    // coming from that layout.
    return (FlightsHorizontalFiltersButtonBinding)bind(component, view, R.layout.streamingsearch_flights_horizontal_filters_button);
  }
}
