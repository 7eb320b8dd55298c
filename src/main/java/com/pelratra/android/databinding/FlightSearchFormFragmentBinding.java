/*
 * Declares the binding type for flight_search_form_fragment. It exposes twelve of the layout's
 * views as final public fields and holds a FlightSearchFormViewModel that a subclass applies in
 * setViewModel. The subclass passes the views into the constructor, which stores each one once.
 * The static bind and inflate overloads resolve to ViewDataBinding.bind or inflateInternal with
 * the layout id, using DataBindingUtil's default component when none is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel;

public abstract class FlightSearchFormFragmentBinding extends ViewDataBinding {
  /**
   * These view references are final and hold exactly what the subclass constructor passes in;
   * callers use them directly.
   */
  public final TextView addFlight;

  public final SwitchCompat businessTripSwitch;

  public final ImageView close;

  public final LinearLayout container;

  public final ScrollView scrollView;

  public final TextView searchOptionBags;

  public final TextView searchOptionCabinClass;

  public final TextView searchOptionStops;

  public final TextView searchOptionTransportationType;

  public final TextView searchOptionTravelers;

  public final TabLayout tabs;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View transitionTarget;

  /**
   * Returned as-is by getViewModel.
   */
  protected FlightSearchFormViewModel mViewModel;

  protected FlightSearchFormFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addFlight, SwitchCompat businessTripSwitch, ImageView close,
      LinearLayout container, ScrollView scrollView, TextView searchOptionBags,
      TextView searchOptionCabinClass, TextView searchOptionStops,
      TextView searchOptionTransportationType, TextView searchOptionTravelers, TabLayout tabs,
      View transitionTarget) {
    // The local field count goes to the base class first so it can size its observer slots; the
    // view fields are stored afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.addFlight = addFlight;
    this.businessTripSwitch = businessTripSwitch;
    this.close = close;
    this.container = container;
    this.scrollView = scrollView;
    this.searchOptionBags = searchOptionBags;
    this.searchOptionCabinClass = searchOptionCabinClass;
    this.searchOptionStops = searchOptionStops;
    this.searchOptionTransportationType = searchOptionTransportationType;
    this.searchOptionTravelers = searchOptionTravelers;
    this.tabs = tabs;
    this.transitionTarget = transitionTarget;
  }

  public static FlightSearchFormFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FlightSearchFormFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, which inflates
    // flight_search_form_fragment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public FlightSearchFormViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(FlightSearchFormViewModel viewModel);

  public static FlightSearchFormFragmentBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightSearchFormFragmentBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from flight_search_form_fragment.
    return (FlightSearchFormFragmentBinding) ViewDataBinding.bind(component, view, R.layout.flight_search_form_fragment);
  }

  @Deprecated
  public static FlightSearchFormFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true, the form is added to root before the binding is returned.
    return (FlightSearchFormFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.flight_search_form_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static FlightSearchFormFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the root without parent layout params until the
    // caller attaches it.
    return (FlightSearchFormFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.flight_search_form_fragment, null, false, component);
  }
}
