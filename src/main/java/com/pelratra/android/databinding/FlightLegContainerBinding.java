/*
 * Binds the flight_leg_container_revamp_view layout to a FlightSummaryLeg model and exposes
 * twenty-three views. These include collapsed and expanded card containers, departure and arrival
 * times and dates, airport texts, a header logo and arrow, and a LayoversView with four barriers.
 * There is also a warnings container holding long-layover, short-layover, overnight and
 * self-transfer messages. The model is read through getViewModel and stored only by a subclass's
 * version of the abstract setter. Instances come from the static factories, which inflate or bind
 * through ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.FlightSummaryLeg;
import com.pelratra.android.streamingsearch.results.list.flight.LayoversView;

public abstract class FlightLegContainerBinding extends ViewDataBinding {
  public final TextView airlineNameAndLegDuration;

  public final TextView arrivalDate;

  public final TextView arrivalTime;

  public final ImageView arrow;

  /**
   * The collapsed card is a ConstraintLayout while the expanded card is a LinearLayout, so code
   * that casts or adds layout params must use the matching type.
   */
  public final ConstraintLayout cardCollapsed;

  public final LinearLayout cardExpanded;

  public final TextView departureDate;

  public final TextView departureTime;

  public final TextView destinationAirportCode;

  public final ImageView headerLogo;

  /**
   * Four Barrier fields for the layover area; a Barrier draws nothing and only gives neighbouring
   * views an edge computed from the views it references.
   */
  public final Barrier layoverBottomBarrier;

  public final Barrier layoverEndBarrier;

  public final Barrier layoverStartBarrier;

  public final Barrier layoverTopBarrier;

  public final LayoversView legLayover;

  public final LinearLayout legSummaryCard;

  public final LinearLayout legWarnings;

  public final TextView longLayoverWarning;

  public final TextView originAirport;

  public final TextView overnightWarning;

  public final TextView selfTransferWarning;

  public final TextView shortLayoverWarning;

  public final TextView titleAndDate;

  protected FlightSummaryLeg mViewModel;

  /**
   * Twenty-three views are assigned by position, including long runs of TextViews and four
   * Barriers. The parameter order must match the fields assigned below, because a swap of
   * same-typed arguments compiles and silently cross-wires the views.
   */
  protected FlightLegContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView airlineNameAndLegDuration, TextView arrivalDate, TextView arrivalTime,
      ImageView arrow, ConstraintLayout cardCollapsed, LinearLayout cardExpanded,
      TextView departureDate, TextView departureTime, TextView destinationAirportCode,
      ImageView headerLogo, Barrier layoverBottomBarrier, Barrier layoverEndBarrier,
      Barrier layoverStartBarrier, Barrier layoverTopBarrier, LayoversView legLayover,
      LinearLayout legSummaryCard, LinearLayout legWarnings, TextView longLayoverWarning,
      TextView originAirport, TextView overnightWarning, TextView selfTransferWarning,
      TextView shortLayoverWarning, TextView titleAndDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineNameAndLegDuration = airlineNameAndLegDuration;
    this.arrivalDate = arrivalDate;
    this.arrivalTime = arrivalTime;
    this.arrow = arrow;
    this.cardCollapsed = cardCollapsed;
    this.cardExpanded = cardExpanded;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.destinationAirportCode = destinationAirportCode;
    this.headerLogo = headerLogo;
    this.layoverBottomBarrier = layoverBottomBarrier;
    this.layoverEndBarrier = layoverEndBarrier;
    this.layoverStartBarrier = layoverStartBarrier;
    this.layoverTopBarrier = layoverTopBarrier;
    this.legLayover = legLayover;
    this.legSummaryCard = legSummaryCard;
    this.legWarnings = legWarnings;
    this.longLayoverWarning = longLayoverWarning;
    this.originAirport = originAirport;
    this.overnightWarning = overnightWarning;
    this.selfTransferWarning = selfTransferWarning;
    this.shortLayoverWarning = shortLayoverWarning;
    this.titleAndDate = titleAndDate;
  }

  /**
   * Abstract, so how the leg is stored and which views it updates are decided by the concrete
   * subclass.
   */
  public abstract void setViewModel(FlightSummaryLeg viewModel);

  /**
   * Null until a FlightSummaryLeg has been stored, because this class never assigns mViewModel.
   */
  public FlightSummaryLeg getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the leg view to root; false uses root only for layout parameters.
   */
  public static FlightLegContainerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightLegContainerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FlightLegContainerBinding>inflateInternal(inflater, R.layout.flight_leg_container_revamp_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * view.
   */
  public static FlightLegContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightLegContainerBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FlightLegContainerBinding>inflateInternal(inflater, R.layout.flight_leg_container_revamp_view, null, false, component);
  }

  /**
   * Expects a view inflated from flight_leg_container_revamp_view, and the ViewDataBinding result
   * is cast to this type.
   */
  public static FlightLegContainerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightLegContainerBinding bind(View view, Object component) {
    return (FlightLegContainerBinding) ViewDataBinding.bind(component, view, R.layout.flight_leg_container_revamp_view);
  }
}
