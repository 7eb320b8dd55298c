/*
 * Static factories return the concrete binding for trip_detail_cart_item_car. The overloads
 * without a component fetch DataBindingUtil's default component and delegate to deprecated ones,
 * which call ViewDataBinding.bind or inflateInternal and cast the result. The
 * TripCarSavedEventItem is stored in mItem by the subclass's setItem and read back through
 * getItem.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.tripapprovals.BusinessTripBadge;
import com.pelratra.android.trips.details.savedevents.TripCarSavedEventItem;

/**
 * Binding for the car cart item in trip details. It exposes only the business-trip badge;
 * everything else comes from the bound TripCarSavedEventItem.
 */
public abstract class TripDetailCartItemCarBinding extends ViewDataBinding {

    public final BusinessTripBadge businessTripBadge;

    protected TripCarSavedEventItem mItem;

    /**
     * i10 is forwarded to ViewDataBinding as the number of observed local fields.
     */
    protected TripDetailCartItemCarBinding(Object obj, View view, int i10, BusinessTripBadge businessTripBadge) {
        super(obj, view, i10);
        this.businessTripBadge = businessTripBadge;
    }

    public static TripDetailCartItemCarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TripDetailCartItemCarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        return inflate(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null until setItem has run.
     */
    public TripCarSavedEventItem getItem() {
        return this.mItem;
    }

    public abstract void setItem(TripCarSavedEventItem carSavedEventItem);

    @Deprecated
    public static TripDetailCartItemCarBinding bind(View view, Object obj) {
        // The cast depends on the view being the root of trip_detail_cart_item_car.
        return (TripDetailCartItemCarBinding) ViewDataBinding.bind(obj, view, R.layout.trip_detail_cart_item_car);
    }

    @Deprecated
    public static TripDetailCartItemCarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10, Object obj) {
        return (TripDetailCartItemCarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.trip_detail_cart_item_car, viewGroup, z10, obj);
    }

    public static TripDetailCartItemCarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TripDetailCartItemCarBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and attach false, the caller must add the returned root to a
        // container itself.
        return (TripDetailCartItemCarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.trip_detail_cart_item_car, null, false, obj);
    }
}
