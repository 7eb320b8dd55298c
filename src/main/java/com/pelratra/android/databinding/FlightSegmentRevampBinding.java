/*
 * Holds references to every view given a field in one detail layout, plus the
 * FlightSegmentRevampLayout.FlightSegmentRevampViewModel bound to them. The views are texts for
 * airline, airports, dates, times, duration, cabin, equipment, operator and an overnight warning,
 * a logo and layover icon, and an amenities section. In that section, five amenities
 * (entertainment, food, power, seat info, wifi) each have a small collapsed*Icon field and also a
 * ConstraintLayout row with its own icon and message, beside amenitiesArrow and the collapsed and
 * expanded containers. Instances are created only through the static inflate and bind methods,
 * which forward to ViewDataBinding with this one layout resource.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.FlightSegmentRevampLayout;

public abstract class FlightSegmentRevampBinding extends ViewDataBinding {
  /**
   * Fields are listed alphabetically by view id; all are final and set only in the constructor.
   */
  public final ImageView airlineLogo;

  public final TextView airlineNameAndNumber;

  public final ImageView amenitiesArrow;

  public final ConstraintLayout amenitiesContainer;

  public final TextView arrivalAirportNameAndCode;

  public final TextView arrivalDate;

  public final TextView arrivalTime;

  public final TextView cabinClass;

  /**
   * Each collapsed*Icon field below pairs by name with one amenity row further down, so a change
   * to one amenity usually touches both its collapsed icon and its expanded row.
   */
  public final LinearLayout collapsedAmenitiesContainer;

  public final ImageView collapsedEntertainmentIcon;

  public final ImageView collapsedFoodIcon;

  public final ImageView collapsedPowerIcon;

  public final ImageView collapsedSeatInfoIcon;

  public final ImageView collapsedWifiIcon;

  public final TextView departureAirportNameAndCode;

  public final TextView departureDate;

  public final TextView departureTime;

  public final TextView duration;

  /**
   * Each amenity row is a ConstraintLayout field named after the amenity, followed by that
   * amenity's icon and message fields.
   */
  public final ConstraintLayout entertainment;

  public final ImageView entertainmentIcon;

  public final TextView entertainmentMessage;

  public final TextView equipmentType;

  public final LinearLayout expandedAmenitiesContainer;

  public final ConstraintLayout food;

  public final ImageView foodIcon;

  public final TextView foodMessage;

  public final ImageView layoverIcon;

  public final TextView operatedBy;

  public final TextView overnightWarning;

  public final ConstraintLayout power;

  public final ImageView powerIcon;

  public final TextView powerMessage;

  public final ConstraintLayout seatInfo;

  public final ImageView seatInfoIcon;

  public final TextView seatInfoMessage;

  public final ConstraintLayout wifi;

  public final ImageView wifiIcon;

  public final TextView wifiMessage;

  /**
   * The model type is nested in FlightSegmentRevampLayout; nothing in this class writes this
   * field, so it stays null unless a subclass assigns it.
   */
  protected FlightSegmentRevampLayout.FlightSegmentRevampViewModel mViewModel;

  /**
   * Thirty-eight views arrive by position in the same alphabetical order as the fields; many
   * neighbours share a type, such as arrivalDate and arrivalTime or the five collapsed icons, so a
   * misordered call compiles yet puts text or icons into the wrong views.
   */
  protected FlightSegmentRevampBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airlineLogo, TextView airlineNameAndNumber, ImageView amenitiesArrow,
      ConstraintLayout amenitiesContainer, TextView arrivalAirportNameAndCode,
      TextView arrivalDate, TextView arrivalTime, TextView cabinClass,
      LinearLayout collapsedAmenitiesContainer, ImageView collapsedEntertainmentIcon,
      ImageView collapsedFoodIcon, ImageView collapsedPowerIcon, ImageView collapsedSeatInfoIcon,
      ImageView collapsedWifiIcon, TextView departureAirportNameAndCode, TextView departureDate,
      TextView departureTime, TextView duration, ConstraintLayout entertainment,
      ImageView entertainmentIcon, TextView entertainmentMessage, TextView equipmentType,
      LinearLayout expandedAmenitiesContainer, ConstraintLayout food, ImageView foodIcon,
      TextView foodMessage, ImageView layoverIcon, TextView operatedBy, TextView overnightWarning,
      ConstraintLayout power, ImageView powerIcon, TextView powerMessage,
      ConstraintLayout seatInfo, ImageView seatInfoIcon, TextView seatInfoMessage,
      ConstraintLayout wifi, ImageView wifiIcon, TextView wifiMessage) {
    // The base constructor runs first with _localFieldCount, the number of observable fields the
    // base class will track; the view assignments after it do not depend on that value.
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineLogo = airlineLogo;
    this.airlineNameAndNumber = airlineNameAndNumber;
    this.amenitiesArrow = amenitiesArrow;
    this.amenitiesContainer = amenitiesContainer;
    this.arrivalAirportNameAndCode = arrivalAirportNameAndCode;
    this.arrivalDate = arrivalDate;
    this.arrivalTime = arrivalTime;
    this.cabinClass = cabinClass;
    this.collapsedAmenitiesContainer = collapsedAmenitiesContainer;
    this.collapsedEntertainmentIcon = collapsedEntertainmentIcon;
    this.collapsedFoodIcon = collapsedFoodIcon;
    this.collapsedPowerIcon = collapsedPowerIcon;
    this.collapsedSeatInfoIcon = collapsedSeatInfoIcon;
    this.collapsedWifiIcon = collapsedWifiIcon;
    this.departureAirportNameAndCode = departureAirportNameAndCode;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.duration = duration;
    this.entertainment = entertainment;
    this.entertainmentIcon = entertainmentIcon;
    this.entertainmentMessage = entertainmentMessage;
    this.equipmentType = equipmentType;
    this.expandedAmenitiesContainer = expandedAmenitiesContainer;
    this.food = food;
    this.foodIcon = foodIcon;
    this.foodMessage = foodMessage;
    this.layoverIcon = layoverIcon;
    this.operatedBy = operatedBy;
    this.overnightWarning = overnightWarning;
    this.power = power;
    this.powerIcon = powerIcon;
    this.powerMessage = powerMessage;
    this.seatInfo = seatInfo;
    this.seatInfoIcon = seatInfoIcon;
    this.seatInfoMessage = seatInfoMessage;
    this.wifi = wifi;
    this.wifiIcon = wifiIcon;
    this.wifiMessage = wifiMessage;
  }

  /**
   * Abstract, so each concrete subclass decides how a new model reaches the views; the annotation
   * allows null.
   */
  public abstract void setViewModel(
      @Nullable FlightSegmentRevampLayout.FlightSegmentRevampViewModel viewModel);

  @Nullable
  public FlightSegmentRevampLayout.FlightSegmentRevampViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app registered one, then
   * forwards to the four-argument overload.
   */
  public static FlightSegmentRevampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  public static FlightSegmentRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static FlightSegmentRevampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id through DataBindingUtil and returns the binding for
    // the new root, typed by the explicit type argument; @CheckResult flags callers that drop the
    // result.
    return ViewDataBinding.<FlightSegmentRevampBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_details_flightleg_flightsegment_revamp, root, attachToRoot, component);
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static FlightSegmentRevampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightSegmentRevampBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_details_flightleg_flightsegment_revamp, null, false, component);
  }

  public static FlightSegmentRevampBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightSegmentRevampBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this same layout; the layout id selects the binding, and the cast
    // narrows ViewDataBinding to this type.
    return (FlightSegmentRevampBinding)bind(component, view, R.layout.streamingsearch_flights_details_flightleg_flightsegment_revamp);
  }
}
