/*
 * Abstract binding for the transportation-type bottom sheet layout: it keeps final references to
 * the cancelButton and typeOfTransport TextViews, plus a bindable
 * FlightTransportationTypesViewModel that a concrete subclass applies in setViewModel. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the same layout
 * id, using DataBindingUtil's default component when none is passed.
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
import com.pelratra.android.frontdoor.cartype.FlightTransportationTypesViewModel;

public abstract class TransportationTypeBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView typeOfTransport;
    /**
     * Set only through the subclass's setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected FlightTransportationTypesViewModel mViewModel;

    /**
     * The two views are assigned once here; _localFieldCount is passed on to the base class for
     * the subclass's observed slots.
     */
    protected TransportationTypeBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelButton, TextView typeOfTransport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.typeOfTransport = typeOfTransport;
    }

    public abstract void setViewModel(@Nullable FlightTransportationTypesViewModel viewModel);

    @Nullable
    public FlightTransportationTypesViewModel getViewModel() {
        return mViewModel;
    }

    public static TransportationTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and with attachToRoot false, so the caller has to attach the
     * returned root view itself.
     */
    public static TransportationTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransportationTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_flight_transportation_type_bottom_sheet, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TransportationTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_flight_transportation_type_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    /**
     * The view must be the root of this layout, because the base result is cast to this type.
     */
    public static TransportationTypeBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransportationTypeBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TransportationTypeBottomSheetBinding)bind(bindingComponent, view, R.layout.front_door_flight_transportation_type_bottom_sheet);
    }
}
