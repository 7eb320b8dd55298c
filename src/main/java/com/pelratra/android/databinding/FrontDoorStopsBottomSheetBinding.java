/*
 * Declares the views of the flight-stops bottom sheet, which are a radio group with three radio
 * buttons, a title and a done text, plus a bindable FlightStopsViewModel. The static bind and
 * inflate overloads all end in the library call for the front_door_stops_bottom_sheet layout and
 * cast the result to this type. The overloads without a component fill in DataBindingUtil's
 * default component. Storing the view model is left to the concrete subclass's setViewModel, and
 * getViewModel reads it back.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.FlightStopsViewModel;

public abstract class FrontDoorStopsBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton anyStops;
    @NonNull
    public final TextView done;
    @NonNull
    public final RadioButton nonstopOnly;
    @NonNull
    public final RadioButton oneStopOrNonstop;
    @NonNull
    public final RadioGroup stops;
    @NonNull
    public final TextView title;
    /**
     * Null until setViewModel runs; getViewModel returns this field as it stands.
     */
    @Bindable
    protected FlightStopsViewModel mViewModel;

    /**
     * Receives the views already mapped from the layout; _localFieldCount is the number of
     * observables the concrete subclass tracks.
     */
    protected FrontDoorStopsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton anyStops, TextView done, RadioButton nonstopOnly, RadioButton oneStopOrNonstop, RadioGroup stops, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anyStops = anyStops;
        this.done = done;
        this.nonstopOnly = nonstopOnly;
        this.oneStopOrNonstop = oneStopOrNonstop;
        this.stops = stops;
        this.title = title;
    }

    public static FrontDoorStopsBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrontDoorStopsBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (FrontDoorStopsBottomSheetBinding)bind(component, view, R.layout.front_door_stops_bottom_sheet);
    }

    public static FrontDoorStopsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FrontDoorStopsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FrontDoorStopsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a hierarchy itself.
        return (FrontDoorStopsBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.front_door_stops_bottom_sheet, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FrontDoorStopsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent, LayoutInflater uses it for layout params, and attachToRoot decides
        // whether the root is also added to it.
        return (FrontDoorStopsBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.front_door_stops_bottom_sheet, root, attachToRoot, component);
    }

    /**
     * Implemented by the concrete binding for this layout; getViewModel reads back whatever that
     * implementation stores in mViewModel.
     */
    public abstract void setViewModel(@Nullable FlightStopsViewModel arg0);

    @Nullable
    public FlightStopsViewModel getViewModel() {
        return this.mViewModel;
    }
}
