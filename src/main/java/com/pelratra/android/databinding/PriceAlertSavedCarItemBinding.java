/*
 * Gives typed access to the pricealert_listitem_savedcar layout: agency, pickup and dropoff
 * addresses and dates, price and price change, info text, a thumbnail, an alerts switch, a
 * view-trip button, a foreground ConstraintLayout and two dividers, with a CarRentalAlertItem as
 * its model. Unlike the other model-holding classes here, the model is named model, so the
 * accessors are setModel and getModel and the field is mModel. inflate builds a new tree and bind
 * adopts an existing one. Both default the component from DataBindingUtil and finish in
 * ViewDataBinding with this layout's id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.CarRentalAlertItem;

public abstract class PriceAlertSavedCarItemBinding extends ViewDataBinding {
  public final TextView agency;

  public final SwitchCompat alertsSwitch;

  public final View bottomDivider;

  public final TextView dropoffAddress;

  public final FitTextView dropoffDate;

  public final ConstraintLayout frameForeground;

  public final TextView info;

  public final TextView pickupAddress;

  public final FitTextView pickupDate;

  public final TextView price;

  public final TextView priceChange;

  public final ImageView thumbnail;

  public final View topDivider;

  public final Button viewTrip;

  /**
   * Null until a subclass's setModel stores an alert item.
   */
  protected CarRentalAlertItem mModel;

  protected PriceAlertSavedCarItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agency, SwitchCompat alertsSwitch, View bottomDivider,
      TextView dropoffAddress, FitTextView dropoffDate, ConstraintLayout frameForeground,
      TextView info, TextView pickupAddress, FitTextView pickupDate, TextView price,
      TextView priceChange, ImageView thumbnail, View topDivider, Button viewTrip) {
    // All fourteen view references are assigned once after the base constructor, so none changes
    // for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.agency = agency;
    this.alertsSwitch = alertsSwitch;
    this.bottomDivider = bottomDivider;
    this.dropoffAddress = dropoffAddress;
    this.dropoffDate = dropoffDate;
    this.frameForeground = frameForeground;
    this.info = info;
    this.pickupAddress = pickupAddress;
    this.pickupDate = pickupDate;
    this.price = price;
    this.priceChange = priceChange;
    this.thumbnail = thumbnail;
    this.topDivider = topDivider;
    this.viewTrip = viewTrip;
  }

  public abstract void setModel(CarRentalAlertItem model);

  public CarRentalAlertItem getModel() {
    return mModel;
  }

  public static PriceAlertSavedCarItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PriceAlertSavedCarItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceAlertSavedCarItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root lends layout parameters in both cases; only attachToRoot true also adds the row to it.
    return ViewDataBinding.<PriceAlertSavedCarItemBinding>inflateInternal(inflater, R.layout.pricealert_listitem_savedcar, root, attachToRoot, component);
  }

  @Deprecated
  public static PriceAlertSavedCarItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Builds the row detached; a null root means root-element layout_ attributes give no layout
    // parameters.
    return ViewDataBinding.<PriceAlertSavedCarItemBinding>inflateInternal(inflater, R.layout.pricealert_listitem_savedcar, null, false, component);
  }

  public static PriceAlertSavedCarItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceAlertSavedCarItemBinding bind(View view, Object component) {
    // The cast requires view to come from pricealert_listitem_savedcar.
    return (PriceAlertSavedCarItemBinding)bind(component, view, R.layout.pricealert_listitem_savedcar);
  }
}
