/*
 * Gives typed access to the carousel RecyclerView, dates label and title label of the
 * front_door_flight_deals layout, plus the FlightDealsViewModel bound to them. Instances come from
 * inflate, which builds a new view tree, or from bind, which wraps an existing root view. The
 * concrete subclass implementing setViewModel decides how model data reaches the three views, and
 * getViewModel only hands back the stored reference.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.flightdeals.FlightDealsViewModel;

public abstract class FrontDoorFlightDealsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView flightDealsCarousel;

  @NonNull
  public final TextView flightDealsDates;

  @NonNull
  public final TextView flightDealsTitle;

  /**
   * Stays null until setViewModel runs; getViewModel returns it as it is.
   */
  protected FlightDealsViewModel mViewModel;

  protected FrontDoorFlightDealsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView flightDealsCarousel, TextView flightDealsDates, TextView flightDealsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flightDealsCarousel = flightDealsCarousel;
    this.flightDealsDates = flightDealsDates;
    this.flightDealsTitle = flightDealsTitle;
  }

  public abstract void setViewModel(@Nullable FlightDealsViewModel viewModel);

  @Nullable
  public FlightDealsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorFlightDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument inflate with the default component, so both entry points load
    // the same layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorFlightDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the returned view has no
    // parent yet.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_flight_deals, root, attachToRoot, component);
  }

  @NonNull
  public static FrontDoorFlightDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorFlightDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied and the caller attaches
    // the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_flight_deals, null, false, component);
  }

  public static FrontDoorFlightDealsBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was registered through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorFlightDealsBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on view being the root of the front_door_flight_deals layout, since the binding class
    // is found through that layout id.
    return (FrontDoorFlightDealsBinding)bind(component, view, R.layout.front_door_flight_deals);
  }
}
