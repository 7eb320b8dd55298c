/*
 * Binds the flight stops filter bottom sheet layout to a FlightStopsFilterViewModel. It exposes
 * the clear, done and more buttons, the title, the scroll and container views, a FrameLayout and
 * the stops RecyclerView as final fields. Instances come from the static inflate and bind methods,
 * which default the binding component and pass this layout's resource to ViewDataBinding. Each
 * view field is assigned once in the constructor, so it points at the same view for the binding's
 * lifetime. The view model goes in through the abstract setViewModel and comes out through
 * getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.stops2.FlightStopsFilterViewModel;

public abstract class FlightStopsFilterBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final FrameLayout horizontalFilterFragment;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final RecyclerView stops;

  @NonNull
  public final LinearLayout stopsContainer;

  @NonNull
  public final NestedScrollView stopsScroll;

  @NonNull
  public final TextView title;

  /**
   * getViewModel reads this field directly, so it reflects only what a concrete setViewModel has
   * stored, and null before that.
   */
  @Bindable
  protected FlightStopsFilterViewModel mViewModel;

  protected FlightStopsFilterBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clearButton, TextView doneButton,
      FrameLayout horizontalFilterFragment, TextView moreButton, RecyclerView stops,
      LinearLayout stopsContainer, NestedScrollView stopsScroll, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.doneButton = doneButton;
    this.horizontalFilterFragment = horizontalFilterFragment;
    this.moreButton = moreButton;
    this.stops = stops;
    this.stopsContainer = stopsContainer;
    this.stopsScroll = stopsScroll;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable FlightStopsFilterViewModel viewModel);

  @Nullable
  public FlightStopsFilterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightStopsFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reaches the deprecated four-argument overload with the default component from
    // DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightStopsFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the inflated binding to this type; the layout resource named here decides which
    // binding class gets built.
    return (FlightStopsFilterBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.flights_horizontal_filter_stops_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FlightStopsFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightStopsFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attachToRoot is false, so the root view comes back detached and
    // without parent-derived layout parameters.
    return (FlightStopsFilterBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.flights_horizontal_filter_stops_bottom_sheet, null, false, component);
  }

  public static FlightStopsFilterBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given binding component.
   */
  @Deprecated
  public static FlightStopsFilterBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view hierarchy that already exists and creates no new views; the cast relies on
    // that view having come from this same layout.
    return (FlightStopsFilterBottomSheetBinding)ViewDataBinding.bind(component, view, R.layout.flights_horizontal_filter_stops_bottom_sheet);
  }
}
