/*
 * Connects the flight results sort row to a SortBarViewModel. It exposes four
 * SearchResultsSortButton views and the LinearLayout that holds the sort options. The static
 * inflate methods create the row from its layout, and bind adopts a row that is already inflated.
 * Either way, the caller then supplies the view model through the abstract setViewModel and can
 * read it back with getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.common.sort.SearchResultsSortButton;
import com.pelratra.android.streamingsearch.results.filters.flight.sort.SortBarViewModel;

public abstract class FlightResultsSortRowBinding extends ViewDataBinding {
  @NonNull
  public final SearchResultsSortButton cheapest;

  @NonNull
  public final SearchResultsSortButton earliestDeparture;

  @NonNull
  public final SearchResultsSortButton recommended;

  @NonNull
  public final SearchResultsSortButton shortest;

  @NonNull
  public final LinearLayout sortOptionsContainer;

  /**
   * Null until a view model is stored for this row.
   */
  @Bindable
  protected SortBarViewModel mViewModel;

  /**
   * All four buttons share one type, so swapping two arguments would still compile; callers must
   * keep the argument order in step with the assignments below.
   */
  protected FlightResultsSortRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchResultsSortButton cheapest,
      SearchResultsSortButton earliestDeparture, SearchResultsSortButton recommended,
      SearchResultsSortButton shortest, LinearLayout sortOptionsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cheapest = cheapest;
    this.earliestDeparture = earliestDeparture;
    this.recommended = recommended;
    this.shortest = shortest;
    this.sortOptionsContainer = sortOptionsContainer;
  }

  public abstract void setViewModel(@Nullable SortBarViewModel viewModel);

  @Nullable
  public SortBarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightResultsSortRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightResultsSortRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Even when attachToRoot is true, the returned binding refers to the row's own views, not to
    // root.
    return ViewDataBinding.<FlightResultsSortRowBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_sort_row, root, attachToRoot, component);
  }

  @NonNull
  public static FlightResultsSortRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightResultsSortRowBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates detached, with no parent to resolve layout parameters against.
    return ViewDataBinding.<FlightResultsSortRowBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_sort_row, null, false, component);
  }

  public static FlightResultsSortRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightResultsSortRowBinding bind(@NonNull View view, Object component) {
    // view must be the root of a tree inflated from this same layout; nothing is inflated here.
    return (FlightResultsSortRowBinding)bind(component, view, R.layout.streamingsearch_flights_results_sort_row);
  }
}
