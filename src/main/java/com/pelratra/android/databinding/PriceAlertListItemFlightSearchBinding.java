/*
 * Binds the pricealert_listitem_flightsearch_lftc layout to a FlightsLowestFaresPriceAlertListItem
 * model. It exposes as final fields the alerts switch, the date, price and location texts, the
 * thumbnail and the two dividers. A caller gets an instance from inflate or bind using that layout
 * id. The short overloads fetch DataBindingUtil's default component and forward to the deprecated
 * overloads that take it. The item is stored through the abstract setModel and read back with
 * getModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsLowestFaresPriceAlertListItem;

public abstract class PriceAlertListItemFlightSearchBinding extends ViewDataBinding {
  /**
   * Exposed as a SwitchCompat, so callers can read or change its checked state directly through
   * this field.
   */
  @NonNull
  public final SwitchCompat alertsSwitch;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FitTextView departDate;

  @NonNull
  public final ConstraintLayout frameForeground;

  @NonNull
  public final TextView info;

  @NonNull
  public final FitTextView maxPrice;

  @NonNull
  public final FitTextView nonstop;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceChange;

  @NonNull
  public final FitTextView returnDate;

  @NonNull
  public final TextView searchLocation;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View topDivider;

  @Bindable
  protected FlightsLowestFaresPriceAlertListItem mModel;

  /**
   * Assigns all thirteen views to the fields of the same name. _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields with it.
   */
  protected PriceAlertListItemFlightSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat alertsSwitch, View bottomDivider,
      FitTextView departDate, ConstraintLayout frameForeground, TextView info,
      FitTextView maxPrice, FitTextView nonstop, TextView price, TextView priceChange,
      FitTextView returnDate, TextView searchLocation, ImageView thumbnail, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertsSwitch = alertsSwitch;
    this.bottomDivider = bottomDivider;
    this.departDate = departDate;
    this.frameForeground = frameForeground;
    this.info = info;
    this.maxPrice = maxPrice;
    this.nonstop = nonstop;
    this.price = price;
    this.priceChange = priceChange;
    this.returnDate = returnDate;
    this.searchLocation = searchLocation;
    this.thumbnail = thumbnail;
    this.topDivider = topDivider;
  }

  /**
   * Abstract, so the concrete subclass stores the item and updates the views that read it. Null is
   * accepted.
   */
  public abstract void setModel(@Nullable FlightsLowestFaresPriceAlertListItem model);

  @Nullable
  public FlightsLowestFaresPriceAlertListItem getModel() {
    return mModel;
  }

  @NonNull
  public static PriceAlertListItemFlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceAlertListItemFlightSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceAlertListItemFlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PriceAlertListItemFlightSearchBinding>inflateInternal(inflater, R.layout.pricealert_listitem_flightsearch_lftc, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PriceAlertListItemFlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PriceAlertListItemFlightSearchBinding>inflateInternal(inflater, R.layout.pricealert_listitem_flightsearch_lftc, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static PriceAlertListItemFlightSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceAlertListItemFlightSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PriceAlertListItemFlightSearchBinding)bind(component, view, R.layout.pricealert_listitem_flightsearch_lftc);
  }
}
