/*
 * Binds one CarTypeOption to a row of the front_door_flight_transportation_type_option layout,
 * which holds a CheckBox and a FitTextView title. The static inflate and bind methods create or
 * attach instances. The short overloads supply DataBindingUtil's default component to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. setModel is abstract and
 * getModel returns mModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.frontdoor.cartype.CarTypeOption;

public abstract class FlightTransportationTypeOptionBinding extends ViewDataBinding {
    /**
     * Only the reference to the check box is kept; nothing here reads or sets its checked state.
     */
    @NonNull
    public final CheckBox optionCheckbox;

    @NonNull
    public final FitTextView optionTitle;

    /**
     * Null until assigned, so getModel may return null.
     */
    protected CarTypeOption mModel;

    /**
     * Both views are stored as given; _localFieldCount is handed to ViewDataBinding as the number
     * of observable fields tracked.
     */
    protected FlightTransportationTypeOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox optionCheckbox, FitTextView optionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionCheckbox = optionCheckbox;
        this.optionTitle = optionTitle;
    }

    public abstract void setModel(@Nullable CarTypeOption model);

    @Nullable
    public CarTypeOption getModel() {
        return mModel;
    }

    @NonNull
    public static FlightTransportationTypeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For a RecyclerView row, pass the parent with attachToRoot false, since the RecyclerView
        // adds the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightTransportationTypeOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightTransportationTypeOptionBinding bind(@NonNull View view) {
        // Expects view to be the root of the option layout named in the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlightTransportationTypeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here or in the next method, both tied to the option layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_flight_transportation_type_option, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FlightTransportationTypeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_flight_transportation_type_option, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FlightTransportationTypeOptionBinding bind(@NonNull View view, @NonNull Object component) {
        return (FlightTransportationTypeOptionBinding)ViewDataBinding.bind(component, view, R.layout.front_door_flight_transportation_type_option);
    }
}
