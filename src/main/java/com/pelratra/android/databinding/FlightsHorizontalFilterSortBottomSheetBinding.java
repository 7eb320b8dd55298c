/*
 * Gives typed access to the flight sort bottom-sheet layout: its done button, the stops
 * RecyclerView and the title, plus a FlightSortFilterViewModel slot. All static inflate and bind
 * methods funnel into ViewDataBinding.inflateInternal or bind with the
 * flights_horizontal_filter_sort_bottom_sheet layout id. When no component is given, they use
 * DataBindingUtil's default DataBindingComponent. Concrete subclasses supply setViewModel and the
 * binding logic.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightSortFilterViewModel;

public abstract class FlightsHorizontalFilterSortBottomSheetBinding extends ViewDataBinding {
  public final TextView doneButton;

  public final RecyclerView stops;

  public final TextView title;

  /**
   * Read by getViewModel; it stays null until a subclass assigns it.
   */
  protected FlightSortFilterViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * references arrive already resolved from the inflated tree.
   */
  protected FlightsHorizontalFilterSortBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView doneButton, RecyclerView stops, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.stops = stops;
    this.title = title;
  }

  public FlightSortFilterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(FlightSortFilterViewModel viewModel);

  public static FlightsHorizontalFilterSortBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether parent becomes the view's parent or only supplies its layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FlightsHorizontalFilterSortBottomSheetBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightsHorizontalFilterSortBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.flights_horizontal_filter_sort_bottom_sheet, parent, attachToParent, component);
  }

  @Deprecated
  public static FlightsHorizontalFilterSortBottomSheetBinding inflate(
      LayoutInflater inflater, Object component) {
    // With no parent and no attach, the root's layout params are not resolved against any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.flights_horizontal_filter_sort_bottom_sheet, null, false, component);
  }

  public static FlightsHorizontalFilterSortBottomSheetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightsHorizontalFilterSortBottomSheetBinding bind(View view,
      Object component) {
    // The cast holds only if view is the root of this layout, because bind picks the binding class
    // by the layout id.
    return (FlightsHorizontalFilterSortBottomSheetBinding)bind(component, view, R.layout.flights_horizontal_filter_sort_bottom_sheet);
  }
}
