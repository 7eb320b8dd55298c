/*
 * Declares the typed view fields and the TripModel holder for the
 * save_to_trips_select_trip_dialog_item layout, along with static entry points that inflate or
 * bind it. The inflate overloads without a component pass DataBindingUtil's default component to
 * the overloads that take one. Those overloads call inflateInternal with the layout id. bind works
 * the same way, looking the binding up from an existing view by layout id. getModel returns
 * whatever mModel holds, and only subclasses assign it, through their setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel.TripModel;

public abstract class SaveToTripsSelectTripItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView dates;
    @NonNull
    public final View divider;
    @NonNull
    public final Guideline thumbnailGuideline;
    @NonNull
    public final TextView title;
    /**
     * The field is protected so a subclass's setModel can store the model, and it is null until
     * then.
     */
    protected TripModel mModel;

    protected SaveToTripsSelectTripItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dates, View divider, Guideline thumbnailGuideline, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dates = dates;
        this.divider = divider;
        this.thumbnailGuideline = thumbnailGuideline;
        this.title = title;
    }

    public abstract void setModel(@Nullable TripModel model);

    @Nullable
    public TripModel getModel() {
        return mModel;
    }

    public static SaveToTripsSelectTripItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsSelectTripItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // attachToRoot is passed through, so callers choose whether the inflated view is added to
        // root or whether root only supplies its layout parameters.
        return ViewDataBinding.<SaveToTripsSelectTripItemBinding>inflateInternal(inflater, R.layout.save_to_trips_select_trip_dialog_item, root, attachToRoot, component);
    }

    public static SaveToTripsSelectTripItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsSelectTripItemBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false gives a view that is not attached to any parent.
        return ViewDataBinding.<SaveToTripsSelectTripItemBinding>inflateInternal(inflater, R.layout.save_to_trips_select_trip_dialog_item, null, false, component);
    }

    public static SaveToTripsSelectTripItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsSelectTripItemBinding bind(View view, Object component) {
        // The cast relies on the view having been inflated from this layout, since the binding is
        // looked up by that layout id.
        return (SaveToTripsSelectTripItemBinding)bind(component, view, R.layout.save_to_trips_select_trip_dialog_item);
    }
}
