/*
 * Binds a flight cart item layout to a TripFlightSavedEventItem and exposes its BusinessTripBadge
 * view. Callers obtain an instance through bind or inflate, all targeting the same layout id and
 * casting the library's result. They then pass the item to setItem, and getItem returns it or
 * null. Overloads without a component argument pass DataBindingUtil's default.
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
import com.pelratra.android.trips.details.savedevents.TripFlightSavedEventItem;

/**
 * Binds trip_detail_cart_item_flight to a TripFlightSavedEventItem. The property is named item, so the
 * accessors are getItem and setItem.
 */
public abstract class TripDetailCartItemFlightBinding extends ViewDataBinding {

    /**
     * The only exposed view, typed as the app's own badge class so its own methods are callable
     * directly.
     */
    @NonNull
    public final BusinessTripBadge businessTripBadge;

    /**
     * Null on a new binding because the constructor does not assign it.
     */
    @Bindable
    protected TripFlightSavedEventItem mItem;

    protected TripDetailCartItemFlightBinding(Object _bindingComponent, View _root, int _localFieldCount, BusinessTripBadge businessTripBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessTripBadge = businessTripBadge;
    }

    @NonNull
    public static TripDetailCartItemFlightBinding bind(@NonNull View view) {
        // Example: bind(view) becomes bind(view, getDefaultComponent()) and then the library bind
        // with the flight cart item layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TripDetailCartItemFlightBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public TripFlightSavedEventItem getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable TripFlightSavedEventItem item);

    @Deprecated
    @NonNull
    public static TripDetailCartItemFlightBinding bind(@NonNull View view,
                                                       @Nullable Object component) {
        // If the library returns a binding of another class for this view, the cast throws
        // ClassCastException.
        return (TripDetailCartItemFlightBinding)ViewDataBinding.bind(component, view, R.layout.trip_detail_cart_item_flight);
    }

    @Deprecated
    @NonNull
    public static TripDetailCartItemFlightBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the view is added to root; when false, root only provides
        // layout parameters.
        return (TripDetailCartItemFlightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.trip_detail_cart_item_flight, root, attachToRoot, component);
    }

    @NonNull
    public static TripDetailCartItemFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TripDetailCartItemFlightBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // root is null and attachToRoot is false, so the returned view has no parent until the
        // caller adds it.
        return (TripDetailCartItemFlightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.trip_detail_cart_item_flight, null, false, component);
    }
}
