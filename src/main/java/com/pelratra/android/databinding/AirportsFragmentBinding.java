/*
 * Declares the data-binding class for the airports_fragment layout. It keeps final references to
 * the layout's views, which the constructor assigns once, plus a protected slot for an
 * AirportsViewModel. The static bind overloads wrap a view already inflated from that layout, and
 * the inflate overloads create the layout through ViewDataBinding.inflateInternal. Each overload
 * without a component argument forwards DataBindingUtil's default component to the deprecated
 * overload that takes one. Storing the view model and scheduling a rebind are left to a concrete
 * subclass through the abstract setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.airports.AirportsViewModel;

public abstract class AirportsFragmentBinding extends ViewDataBinding {
    public final View divider;
    public final TextView homeAirportTitle;
    /**
     * Starts as null and is protected so setViewModel implementations can assign it; getViewModel
     * returns it without a check, so callers may receive null.
     */
    protected AirportsViewModel mViewModel;
    public final RecyclerView rvSecondaryAirports;
    public final RecyclerView rvSuggestedAirports;
    public final ConstraintLayout secondaryAirportRelated;
    public final Barrier secondaryAirportsBarrier;
    public final TextView secondaryAirportsSearchView;
    public final TextView secondaryAirportsTitle;
    public final LinearLayout signInLayout;
    public final TextView suggestedAirportsTitle;
    public final TextView tvHomeAirport;
    public final TextView tvPageDescription;

    /**
     * localFieldCount is passed to ViewDataBinding, which uses it to size its table of observed
     * fields; the view arguments are stored as given in the final fields.
     */
    protected AirportsFragmentBinding(Object bindingComponent, View view, int localFieldCount, View divider, TextView homeAirportTitle, RecyclerView rvSecondaryAirports, RecyclerView rvSuggestedAirports, ConstraintLayout secondaryAirportRelated, Barrier secondaryAirportsBarrier, TextView secondaryAirportsSearchView, TextView secondaryAirportsTitle, LinearLayout signInLayout, TextView suggestedAirportsTitle, TextView tvHomeAirport, TextView tvPageDescription) {
        super(bindingComponent, view, localFieldCount);
        this.divider = divider;
        this.homeAirportTitle = homeAirportTitle;
        this.rvSecondaryAirports = rvSecondaryAirports;
        this.rvSuggestedAirports = rvSuggestedAirports;
        this.secondaryAirportRelated = secondaryAirportRelated;
        this.secondaryAirportsBarrier = secondaryAirportsBarrier;
        this.secondaryAirportsSearchView = secondaryAirportsSearchView;
        this.secondaryAirportsTitle = secondaryAirportsTitle;
        this.signInLayout = signInLayout;
        this.suggestedAirportsTitle = suggestedAirportsTitle;
        this.tvHomeAirport = tvHomeAirport;
        this.tvPageDescription = tvPageDescription;
    }

    public static AirportsFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AirportsFragmentBinding bind(View view, Object bindingComponent) {
        // The cast only holds when the view was inflated from airports_fragment.
        return (AirportsFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.airports_fragment);
    }

    public static AirportsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AirportsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // With attachToParent true the inflated root is added to viewGroup; with false, viewGroup
        // only supplies layout parameters for the root.
        return (AirportsFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.airports_fragment, viewGroup, attachToParent, bindingComponent);
    }

    public static AirportsFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AirportsFragmentBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container.
        return (AirportsFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.airports_fragment, null, false, bindingComponent);
    }

    public AirportsViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(AirportsViewModel airportsViewModel);
}
