/*
 * Wraps one flight leg row of the saved-flight price-alert list, from
 * pricealert_listitem_savedflight_leg, and binds it to a FlightLegItem. It holds final references
 * to six FitTextView fields (times, date, airport codes, duration) and a LayoversView. The inflate
 * overloads create the row, and bind wraps a row that already exists. The short forms fill in
 * DataBindingUtil's default component before delegating. The leg is set through setModel and read
 * back through getModel from mModel.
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
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.FlightLegItem;
import com.pelratra.android.streamingsearch.results.list.flight.LayoversView;

public abstract class PricealertListitemSavedflightLegBinding extends ViewDataBinding {
  /**
   * All time, date, code and duration views are FitTextView instances, so any fitting they do
   * applies to every text field in the leg.
   */
  public final FitTextView arrivalTime;

  public final FitTextView departureDate;

  public final FitTextView departureTime;

  public final FitTextView destinationAirportCode;

  public final FitTextView flightDuration;

  /**
   * The layovers view is a separate custom view type, so stop details are drawn by LayoversView
   * rather than by the text fields.
   */
  public final LayoversView layovers;

  public final FitTextView originAirportCode;

  /**
   * The property is named model, so callers use setModel and getModel here, not setViewModel and
   * getViewModel.
   */
  @Bindable
  protected FlightLegItem mModel;

  protected PricealertListitemSavedflightLegBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FitTextView arrivalTime, FitTextView departureDate,
      FitTextView departureTime, FitTextView destinationAirportCode, FitTextView flightDuration,
      LayoversView layovers, FitTextView originAirportCode) {
    // The base class is built first with the observable field count; then each of the seven view
    // references is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalTime = arrivalTime;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.destinationAirportCode = destinationAirportCode;
    this.flightDuration = flightDuration;
    this.layovers = layovers;
    this.originAirportCode = originAirportCode;
  }

  /**
   * Abstract: the binding instance from inflate or bind decides how the leg's data fills the
   * views.
   */
  public abstract void setModel(@Nullable FlightLegItem model);

  @Nullable
  public FlightLegItem getModel() {
    return mModel;
  }

  @NonNull
  public static PricealertListitemSavedflightLegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PricealertListitemSavedflightLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In a list adapter, pass the parent with attachToRoot false; the recycler attaches the row
    // itself, and the parent still supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PricealertListitemSavedflightLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads lead here or to the root-less variant; DataBindingUtil inflates
    // the layout id and returns its binding.
    return ViewDataBinding.<PricealertListitemSavedflightLegBinding>inflateInternal(inflater, R.layout.pricealert_listitem_savedflight_leg, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PricealertListitemSavedflightLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PricealertListitemSavedflightLegBinding>inflateInternal(inflater, R.layout.pricealert_listitem_savedflight_leg, null, false, component);
  }

  public static PricealertListitemSavedflightLegBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PricealertListitemSavedflightLegBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The row passed in must be the root inflated from this layout, because the layout id keys the
    // lookup and the result is cast to this type.
    return (PricealertListitemSavedflightLegBinding)bind(component, view, R.layout.pricealert_listitem_savedflight_leg);
  }
}
