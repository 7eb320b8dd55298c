/*
 * A base binding for the front_door_trips layout that exposes its tripsTitle TextView and stores a
 * TripsFrontDoorViewModel for subclasses to bind. setViewModel is abstract, so the concrete
 * subclass both stores the model and schedules the view update, while getViewModel only returns
 * the stored field. The static inflate and bind methods go through the component-taking overloads,
 * which name the layout resource.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel;

public abstract class FrontDoorTripsBinding extends ViewDataBinding {
  
    public final TextView tripsTitle;
  
    /**
     * Null until the subclass setter assigns it, and it is read back without a check.
     */
    protected TripsFrontDoorViewModel mViewModel;
  
    protected FrontDoorTripsBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final TextView tripsTitle
    ) {
        // The title view is captured once from the inflated hierarchy and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.tripsTitle = tripsTitle;
    }
  
    public abstract void setViewModel(@Nullable TripsFrontDoorViewModel ViewModel);
  
    @Nullable
    public TripsFrontDoorViewModel getViewModel() {
        return mViewModel;
    }
  
    @NonNull
    public static FrontDoorTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; root may be null, in which case no parent
        // layout params apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static FrontDoorTripsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static FrontDoorTripsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static FrontDoorTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_trips, root, attachToRoot, component);
    }
  
    @NonNull
    @Deprecated
    public static FrontDoorTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_trips, null, false, component);
    }
  
    @NonNull
    @Deprecated
    public static FrontDoorTripsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree rather than inflating, and casts the result to this base
        // type.
        return (FrontDoorTripsBinding)bind(component, view, R.layout.front_door_trips);
    }
}
