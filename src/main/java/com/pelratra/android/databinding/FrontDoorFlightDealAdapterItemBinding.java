/*
 * Inflates or attaches to the front_door_flight_deal_adapter_item layout and exposes its airline,
 * destination, image card, price, stops and struck-through price views as typed fields beside a
 * FlightDealAdapterItem model. The shorter overloads pick DataBindingUtil's default component and
 * hand off to the component-taking variants. Those variants call ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout's resource id. The view fields are fixed in the
 * constructor, and the model lives in mViewModel, which a subclass's setViewModel fills.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.frontdoor.flightdeals.FlightDealAdapterItem;

public abstract class FrontDoorFlightDealAdapterItemBinding extends ViewDataBinding {
  public final TextView airline;

  public final TextView destination;

  public final CardView image;

  public final FitTextView price;

  public final TextView stops;

  public final FitTextView strikeThroughPrice;

  /**
   * Null until a subclass assigns it, so getViewModel can return null on a freshly inflated
   * binding.
   */
  protected FlightDealAdapterItem mViewModel;

  protected FrontDoorFlightDealAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView airline, TextView destination, CardView image,
      FitTextView price, TextView stops, FitTextView strikeThroughPrice) {
    // The base constructor must run first; _localFieldCount sizes its table of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.airline = airline;
    this.destination = destination;
    this.image = image;
    this.price = price;
    this.stops = stops;
    this.strikeThroughPrice = strikeThroughPrice;
  }

  public abstract void setViewModel(FlightDealAdapterItem viewModel);

  public FlightDealAdapterItem getViewModel() {
    return mViewModel;
  }

  public static FrontDoorFlightDealAdapterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FrontDoorFlightDealAdapterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorFlightDealAdapterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the new hierarchy joins root; with false, root only lends layout
    // parameters and the caller adds getRoot() itself.
    return ViewDataBinding.<FrontDoorFlightDealAdapterItemBinding>inflateInternal(inflater, R.layout.front_door_flight_deal_adapter_item, root, attachToRoot, component);
  }

  @Deprecated
  public static FrontDoorFlightDealAdapterItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FrontDoorFlightDealAdapterItemBinding>inflateInternal(inflater, R.layout.front_door_flight_deal_adapter_item, null, false, component);
  }

  public static FrontDoorFlightDealAdapterItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorFlightDealAdapterItemBinding bind(View view,
      Object component) {
    return (FrontDoorFlightDealAdapterItemBinding)bind(component, view, R.layout.front_door_flight_deal_adapter_item);
  }
}
