/*
 * Holds the views of streamingsearch_flights_horizontal_filters_layout together with a
 * HorizontalFilterViewModel. Most fields are themselves bindings: twelve
 * FlightsHorizontalFiltersButtonBinding, one FlightsHorizontalFiltersBagsButtonBinding and one
 * FlightSortButtonBinding, which is how data binding exposes included layouts. Only airportsFilter
 * and buttonsContainer are plain views. The inflate and bind factories resolve this layout id and
 * cast the ViewDataBinding result, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). All sixteen view fields are final and set once in the
 * constructor, and mModel is the single bindable variable.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterViewModel;

public abstract class StreamingsearchFlightsHorizontalFiltersLayoutBinding extends ViewDataBinding {
  /**
   * A child binding: the button's own views are reached through its fields or through
   * aircraftFilter.getRoot(), not through this class. The same holds for every field typed as a
   * binding below.
   */
  @NonNull
  public final FlightsHorizontalFiltersButtonBinding aircraftFilter;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding airlinesFilter;

  /**
   * A FrameLayout rather than a child binding, so unlike its filter siblings it offers no
   * generated fields for its contents.
   */
  @NonNull
  public final FrameLayout airportsFilter;

  /**
   * Typed differently from the other filter buttons, so it cannot be put into a collection of
   * FlightsHorizontalFiltersButtonBinding alongside them.
   */
  @NonNull
  public final FlightsHorizontalFiltersBagsButtonBinding bagsFilter;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding cabinFilter;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding durationFilter;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding flexDates;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding flexibleOptionsFilter;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding priceFilter;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding qualityFilter;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding sitesFilter;

  /**
   * Also a distinct binding type, FlightSortButtonBinding, separate from the filter buttons.
   */
  @NonNull
  public final FlightSortButtonBinding sort;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding stopsFilter;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding timesFilter;

  @NonNull
  public final FlightsHorizontalFiltersButtonBinding transportTypes;

  /**
   * The bindable model, stored by subclasses and returned by getModel.
   */
  @Bindable
  protected HorizontalFilterViewModel mModel;

  protected StreamingsearchFlightsHorizontalFiltersLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, FlightsHorizontalFiltersButtonBinding aircraftFilter,
      FlightsHorizontalFiltersButtonBinding airlinesFilter, FrameLayout airportsFilter,
      FlightsHorizontalFiltersBagsButtonBinding bagsFilter, LinearLayout buttonsContainer,
      FlightsHorizontalFiltersButtonBinding cabinFilter,
      FlightsHorizontalFiltersButtonBinding durationFilter,
      FlightsHorizontalFiltersButtonBinding flexDates,
      FlightsHorizontalFiltersButtonBinding flexibleOptionsFilter,
      FlightsHorizontalFiltersButtonBinding priceFilter,
      FlightsHorizontalFiltersButtonBinding qualityFilter,
      FlightsHorizontalFiltersButtonBinding sitesFilter, FlightSortButtonBinding sort,
      FlightsHorizontalFiltersButtonBinding stopsFilter,
      FlightsHorizontalFiltersButtonBinding timesFilter,
      FlightsHorizontalFiltersButtonBinding transportTypes) {
    // The arguments arrive in alphabetical order of field name, for example aircraftFilter,
    // airlinesFilter, airportsFilter, bagsFilter. Twelve of them share the type
    // FlightsHorizontalFiltersButtonBinding, so swapping two of them compiles but wires a field to
    // the wrong button.
    super(_bindingComponent, _root, _localFieldCount);
    this.aircraftFilter = aircraftFilter;
    this.airlinesFilter = airlinesFilter;
    this.airportsFilter = airportsFilter;
    this.bagsFilter = bagsFilter;
    this.buttonsContainer = buttonsContainer;
    this.cabinFilter = cabinFilter;
    this.durationFilter = durationFilter;
    this.flexDates = flexDates;
    this.flexibleOptionsFilter = flexibleOptionsFilter;
    this.priceFilter = priceFilter;
    this.qualityFilter = qualityFilter;
    this.sitesFilter = sitesFilter;
    this.sort = sort;
    this.stopsFilter = stopsFilter;
    this.timesFilter = timesFilter;
    this.transportTypes = transportTypes;
  }

  public abstract void setModel(@Nullable HorizontalFilterViewModel model);

  @Nullable
  public HorizontalFilterViewModel getModel() {
    // Returns null when no model has been stored.
    return mModel;
  }

  @NonNull
  public static StreamingsearchFlightsHorizontalFiltersLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchFlightsHorizontalFiltersLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only provides layout params. With true,
    // the inflated layout is added to root.
    return ViewDataBinding.<StreamingsearchFlightsHorizontalFiltersLayoutBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_horizontal_filters_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StreamingsearchFlightsHorizontalFiltersLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchFlightsHorizontalFiltersLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no parent layout params.
    return ViewDataBinding.<StreamingsearchFlightsHorizontalFiltersLayoutBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_horizontal_filters_layout, null, false, component);
  }

  @NonNull
  public static StreamingsearchFlightsHorizontalFiltersLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchFlightsHorizontalFiltersLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the binding found for this layout id to this class.
    return (StreamingsearchFlightsHorizontalFiltersLayoutBinding)bind(component, view, R.layout.streamingsearch_flights_horizontal_filters_layout);
  }
}
