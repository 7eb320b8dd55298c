/*
 * Declares the binding for the trip details train event layout. It holds final references to 39
 * views of that layout and a TripTransitEventViewModel slot that a concrete subclass fills through
 * setViewModel. The views are declared and assigned in alphabetical order, and many share a type.
 * That makes the constructor's long parameter list the one place where a mix-up goes unnoticed by
 * the compiler. Instances come from inflate or bind overloads that use one layout id, defaulting
 * to DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.trips.views.FlightProgressView;
import com.pelratra.android.trips.viewmodel.TripTransitEventViewModel;

public abstract class TripDetailsTrainEventViewBinding extends ViewDataBinding {
  /**
   * The city, label, station name, confirmation, duration, operator, seats and title fields are
   * typed as FitTextView rather than TextView, so assigning a plain TextView to them would not
   * compile.
   */
  @NonNull
  public final FitTextView arrivalCity;

  @NonNull
  public final LinearLayout arrivalInfo;

  @NonNull
  public final FitTextView arrivalLabel;

  @NonNull
  public final TextView arrivalPlatform;

  /**
   * This LinearLayout is distinct from arrivalPlatform, the TextView sharing its stem. The two are
   * not interchangeable, since only the TextView takes text; the same split holds for the
   * departure platform pair.
   */
  @NonNull
  public final LinearLayout arrivalPlatformLayout;

  @NonNull
  public final LinearLayout arrivalStation;

  @NonNull
  public final FitTextView arrivalStationName;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView baggageClaim;

  @NonNull
  public final LinearLayout baggageLayout;

  @NonNull
  public final FitTextView confirmation;

  @NonNull
  public final LinearLayout confirmationContainer;

  @NonNull
  public final LinearLayout confirmationLayout;

  @NonNull
  public final FitTextView departureCity;

  @NonNull
  public final RelativeLayout departureContainer;

  @NonNull
  public final LinearLayout departureInfo;

  @NonNull
  public final TextView departurePlatform;

  @NonNull
  public final LinearLayout departurePlatformLayout;

  @NonNull
  public final LinearLayout departureStation;

  @NonNull
  public final FitTextView departureStationName;

  @NonNull
  public final TextView departureStrikethroughTime;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final FitTextView duration;

  @NonNull
  public final LinearLayout durationLayout;

  /**
   * A FlightProgressView from the trips views package, the only custom view type here besides
   * FitTextView.
   */
  @NonNull
  public final FlightProgressView flightProgress;

  /**
   * Typed as androidx.legacy.widget.Space, not android.widget.Space, so any cast of this view must
   * use that class.
   */
  @NonNull
  public final Space flightProgressWithoutMargin;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView manageBookingButton;

  /**
   * The only FrameLayout field; manageBookingButton next to it is a TextView, not a Button.
   */
  @NonNull
  public final FrameLayout manageBookingLayout;

  @NonNull
  public final FitTextView operator;

  @NonNull
  public final LinearLayout operatorLayout;

  /**
   * A plain ImageView, and the only image view in this binding.
   */
  @NonNull
  public final ImageView redEyeIcon;

  @NonNull
  public final FitTextView seats;

  @NonNull
  public final TextView seatsLabel;

  @NonNull
  public final LinearLayout seatsLayout;

  @NonNull
  public final LinearLayout statusHeader;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View stubView;

  @NonNull
  public final FitTextView title;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it unchanged.
   */
  protected TripTransitEventViewModel mViewModel;

  /**
   * Parameters follow the fields' alphabetical order. With 13 LinearLayout, 10 FitTextView and 9
   * TextView parameters, two swapped arguments of one type still compile and silently bind the
   * wrong views, so a subclass call must keep this exact order.
   */
  protected TripDetailsTrainEventViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitTextView arrivalCity, LinearLayout arrivalInfo, FitTextView arrivalLabel,
      TextView arrivalPlatform, LinearLayout arrivalPlatformLayout, LinearLayout arrivalStation,
      FitTextView arrivalStationName, TextView arrivalTime, TextView baggageClaim,
      LinearLayout baggageLayout, FitTextView confirmation, LinearLayout confirmationContainer,
      LinearLayout confirmationLayout, FitTextView departureCity,
      RelativeLayout departureContainer, LinearLayout departureInfo, TextView departurePlatform,
      LinearLayout departurePlatformLayout, LinearLayout departureStation,
      FitTextView departureStationName, TextView departureStrikethroughTime, TextView departureTime,
      TextView disclaimer, FitTextView duration, LinearLayout durationLayout,
      FlightProgressView flightProgress, Space flightProgressWithoutMargin, RelativeLayout header,
      TextView manageBookingButton, FrameLayout manageBookingLayout, FitTextView operator,
      LinearLayout operatorLayout, ImageView redEyeIcon, FitTextView seats, TextView seatsLabel,
      LinearLayout seatsLayout, LinearLayout statusHeader, View stubView, FitTextView title) {
    // Forwards the local field count to ViewDataBinding before the 39 final fields are assigned
    // one to one.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalCity = arrivalCity;
    this.arrivalInfo = arrivalInfo;
    this.arrivalLabel = arrivalLabel;
    this.arrivalPlatform = arrivalPlatform;
    this.arrivalPlatformLayout = arrivalPlatformLayout;
    this.arrivalStation = arrivalStation;
    this.arrivalStationName = arrivalStationName;
    this.arrivalTime = arrivalTime;
    this.baggageClaim = baggageClaim;
    this.baggageLayout = baggageLayout;
    this.confirmation = confirmation;
    this.confirmationContainer = confirmationContainer;
    this.confirmationLayout = confirmationLayout;
    this.departureCity = departureCity;
    this.departureContainer = departureContainer;
    this.departureInfo = departureInfo;
    this.departurePlatform = departurePlatform;
    this.departurePlatformLayout = departurePlatformLayout;
    this.departureStation = departureStation;
    this.departureStationName = departureStationName;
    this.departureStrikethroughTime = departureStrikethroughTime;
    this.departureTime = departureTime;
    this.disclaimer = disclaimer;
    this.duration = duration;
    this.durationLayout = durationLayout;
    this.flightProgress = flightProgress;
    this.flightProgressWithoutMargin = flightProgressWithoutMargin;
    this.header = header;
    this.manageBookingButton = manageBookingButton;
    this.manageBookingLayout = manageBookingLayout;
    this.operator = operator;
    this.operatorLayout = operatorLayout;
    this.redEyeIcon = redEyeIcon;
    this.seats = seats;
    this.seatsLabel = seatsLabel;
    this.seatsLayout = seatsLayout;
    this.statusHeader = statusHeader;
    this.stubView = stubView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable TripTransitEventViewModel viewModel);

  @Nullable
  public TripTransitEventViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TripDetailsTrainEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripDetailsTrainEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<TripDetailsTrainEventViewBinding>inflateInternal(inflater, R.layout.trip_details_train_event_view, root, attachToRoot, component);
  }

  @NonNull
  public static TripDetailsTrainEventViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripDetailsTrainEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is created standalone.
    return ViewDataBinding.<TripDetailsTrainEventViewBinding>inflateInternal(inflater, R.layout.trip_details_train_event_view, null, false, component);
  }

  public static TripDetailsTrainEventViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripDetailsTrainEventViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id, so the view must
    // come from this layout.
    return (TripDetailsTrainEventViewBinding)bind(component, view, R.layout.trip_details_train_event_view);
  }
}
