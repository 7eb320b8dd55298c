/*
 * Abstract base for the binding of a save-to-trips dialog layout: it holds the close and
 * dialogTitle views and the bound view model, and a subclass must implement setViewModel. The
 * static inflate and bind methods all lead to ViewDataBinding's inflateInternal or bind with the
 * same layout id. They use DataBindingUtil's default component when none is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel;

public abstract class SaveToTripsSelectTripDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView close;

    @NonNull
    public final TextView dialogTitle;

    @Bindable
    protected SaveToTripsViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes the slot table in which observed
     * fields are registered.
     */
    protected SaveToTripsSelectTripDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView close, TextView dialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.dialogTitle = dialogTitle;
    }

    public abstract void setViewModel(@Nullable SaveToTripsViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before it has been called.
     */
    @Nullable
    public SaveToTripsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root supplies layout parameters, and with attachToRoot true the inflated view is also added
     * to it.
     */
    @NonNull
    public static SaveToTripsSelectTripDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SaveToTripsSelectTripDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SaveToTripsSelectTripDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding class generated for this layout
        // id.
        return (SaveToTripsSelectTripDialogBinding)inflateInternal(inflater, R.layout.save_to_trips_select_trip_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SaveToTripsSelectTripDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SaveToTripsSelectTripDialogBinding)inflateInternal(inflater, R.layout.save_to_trips_select_trip_dialog, null, false, component);
    }

    /**
     * bind wraps a view of this layout that is already inflated instead of inflating a new one.
     */
    public static SaveToTripsSelectTripDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsSelectTripDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (SaveToTripsSelectTripDialogBinding)bind(component, view, R.layout.save_to_trips_select_trip_dialog);
    }
}
