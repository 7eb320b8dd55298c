/*
 * Binds one item layout, exposing a single BusinessTripBadge view and a nullable
 * TripHotelSavedEventItem. Every inflate and bind overload resolves the same layout id through
 * ViewDataBinding, using the default DataBindingComponent unless a component is passed. The badge
 * is fixed in the constructor; the item sits in a @Bindable field read by getItem, and setItem is
 * abstract.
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
import com.pelratra.android.tripapprovals.BusinessTripBadge;
import com.pelratra.android.trips.details.savedevents.TripHotelSavedEventItem;

public abstract class TripDetailCartItemHotelBinding extends ViewDataBinding {
  @NonNull
  public final BusinessTripBadge businessTripBadge;

  /**
   * The model is named item here, so its accessors are getItem and setItem rather than a view
   * model pair.
   */
  @Bindable
  protected TripHotelSavedEventItem mItem;

  protected TripDetailCartItemHotelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BusinessTripBadge businessTripBadge) {
    // The base constructor takes the untyped component and local field count before the badge is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTripBadge = businessTripBadge;
  }

  public abstract void setItem(@Nullable TripHotelSavedEventItem item);

  @Nullable
  public TripHotelSavedEventItem getItem() {
    return mItem;
  }

  @NonNull
  public static TripDetailCartItemHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripDetailCartItemHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the item view is returned detached.
    return ViewDataBinding.<TripDetailCartItemHotelBinding>inflateInternal(inflater, R.layout.trip_detail_cart_item_hotel, null, false, component);
  }

  @NonNull
  public static TripDetailCartItemHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripDetailCartItemHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TripDetailCartItemHotelBinding>inflateInternal(inflater, R.layout.trip_detail_cart_item_hotel, root, attachToRoot, component);
  }

  @NonNull
  public static TripDetailCartItemHotelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripDetailCartItemHotelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, as the result is cast to this binding type.
    return (TripDetailCartItemHotelBinding)bind(component, view, R.layout.trip_detail_cart_item_hotel);
  }
}
