/*
 * Declares the binding for the layover row: public final references to its two dividers,
 * duration-and-location text, warnings container, long, short and self-transfer warnings and
 * self-transfer icon, plus a protected FlightLayoverRevampViewModel slot. Every static bind and
 * inflate overload ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with the
 * streamingsearch_flights_details_flightleg_layover_revamp layout id and casts the result to this
 * type. The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 * Writing the view model is left to a subclass through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.FlightLayoverRevampLayout;

public abstract class FlightLayoverRevampBinding extends ViewDataBinding {
    public final View bottomDivider;
    public final TextView layoverDurationAndLocation;
    public final LinearLayout layoverWarnings;
    public final TextView longLayoverWarning;
    public final ImageView selfTransferIcon;
    public final TextView selfTransferWarning;
    public final TextView shortLayoverWarning;
    public final View topDivider;
    protected FlightLayoverRevampLayout.FlightLayoverRevampViewModel mViewModel;

    /**
     * Receives views already found in the inflated layout and keeps them in final fields;
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with it.
     */
    protected FlightLayoverRevampBinding(Object bindingComponent, View root, int localFieldCount, View bottomDivider, TextView layoverDurationAndLocation, LinearLayout layoverWarnings, TextView longLayoverWarning, ImageView selfTransferIcon, TextView selfTransferWarning, TextView shortLayoverWarning, View topDivider) {
        super(bindingComponent, root, localFieldCount);
        this.bottomDivider = bottomDivider;
        this.layoverDurationAndLocation = layoverDurationAndLocation;
        this.layoverWarnings = layoverWarnings;
        this.longLayoverWarning = longLayoverWarning;
        this.selfTransferIcon = selfTransferIcon;
        this.selfTransferWarning = selfTransferWarning;
        this.shortLayoverWarning = shortLayoverWarning;
        this.topDivider = topDivider;
    }

    public static FlightLayoverRevampBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FlightLayoverRevampBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public FlightLayoverRevampLayout.FlightLayoverRevampViewModel getViewModel() {
        // Returns whatever mViewModel holds, which is null until something assigns it.
        return mViewModel;
    }

    public abstract void setViewModel(FlightLayoverRevampLayout.FlightLayoverRevampViewModel flightLayoverRevampViewModel);

    @Deprecated
    public static FlightLayoverRevampBinding bind(View view, Object component) {
        // Attaches a binding to a view already inflated from the layover layout rather than
        // inflating a new one.
        return (FlightLayoverRevampBinding) ViewDataBinding.bind(component, view, R.layout.streamingsearch_flights_details_flightleg_layover_revamp);
    }

    @Deprecated
    public static FlightLayoverRevampBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates with no parent and attachToParent false, so the root stays detached and gets no
        // layout params from a parent.
        return (FlightLayoverRevampBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_flights_details_flightleg_layover_revamp, null, false, component);
    }

    public static FlightLayoverRevampBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightLayoverRevampBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // With attachToParent true the inflated root is added to viewGroup; with false, viewGroup
        // only supplies layout params for the root.
        return (FlightLayoverRevampBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_flights_details_flightleg_layover_revamp, viewGroup, attachToParent, component);
    }
}
