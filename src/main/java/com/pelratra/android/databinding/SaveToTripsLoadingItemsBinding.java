/*
 * Abstract binding for the save-to-trips loading items layout, with no view fields and a single
 * SelectTripLoadingItem model. Its static inflate and bind overloads forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads inflate or bind
 * save_to_trips_select_trip_loading_items through ViewDataBinding.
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

public abstract class SaveToTripsLoadingItemsBinding extends ViewDataBinding {
    /**
     * Model shown by the layout; nothing in this class assigns it, so getModel returns null until
     * it is set.
     */
    @Bindable
    protected com.pelratra.android.trips.savetotrips.SaveToTripsViewModel.SelectTripLoadingItem mModel;
    /**
     * Takes no view arguments, as this binding exposes no views as fields.
     */
    protected SaveToTripsLoadingItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(@Nullable com.pelratra.android.trips.savetotrips.SaveToTripsViewModel.SelectTripLoadingItem model);
    @Nullable
    public com.pelratra.android.trips.savetotrips.SaveToTripsViewModel.SelectTripLoadingItem getModel() {
        return mModel;
    }
    @NonNull
    public static SaveToTripsLoadingItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters; with true, the view is also
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SaveToTripsLoadingItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SaveToTripsLoadingItemsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SaveToTripsLoadingItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.save_to_trips_select_trip_loading_items, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static SaveToTripsLoadingItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view stays detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.save_to_trips_select_trip_loading_items, null, false, component);
    }
    @NonNull
    @Deprecated
    public static SaveToTripsLoadingItemsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from
        // save_to_trips_select_trip_loading_items.
        return (SaveToTripsLoadingItemsBinding)bind(component, view, R.layout.save_to_trips_select_trip_loading_items);
    }
}
