/*
 * Base binding for the flights_filters_stops_view layout. It holds the layout's three stop-option
 * rows and a FlightStopsViewModel, and it creates or attaches bindings for that layout. The
 * inflate and bind overloads that take no component pass DataBindingUtil's default component to
 * the deprecated overloads. Those hand R.layout.flights_filters_stops_view to ViewDataBinding's
 * inflateInternal or bind. Subclasses implement setViewModel, and getViewModel returns mViewModel
 * as they leave it.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public abstract class FlightsFiltersStopsViewBinding extends ViewDataBinding {

    public final android.widget.LinearLayout anyStopsLayout;
    public final android.widget.LinearLayout nonStopStopLayout;
    public final android.widget.LinearLayout oneStopLayout;
    
    protected com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel mViewModel;
    protected FlightsFiltersStopsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout anyStopsLayout
        , android.widget.LinearLayout nonStopStopLayout
        , android.widget.LinearLayout oneStopLayout
    ) {
        // _localFieldCount is the number of observed fields the subclass tracks; it is passed
        // straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.anyStopsLayout = anyStopsLayout;
        this.nonStopStopLayout = nonStopStopLayout;
        this.oneStopLayout = oneStopLayout;
    }
    public abstract void setViewModel(com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel ViewModel);
    public com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel getViewModel() {
        return mViewModel;
    }

    public static FlightsFiltersStopsViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FlightsFiltersStopsViewBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller has to add the returned
        // root to a hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FlightsFiltersStopsViewBinding bind(View view) {
        // Expects a view that was inflated from flights_filters_stops_view; the result is cast to
        // this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated
    public static FlightsFiltersStopsViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.flights_filters_stops_view, root, attachToRoot, component);
    }
    @Deprecated
    public static FlightsFiltersStopsViewBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.flights_filters_stops_view, null, false, component);
    }

    @Deprecated
    public static FlightsFiltersStopsViewBinding bind(View view, Object component) {
        return (FlightsFiltersStopsViewBinding) ViewDataBinding.bind(component, view, R.layout.flights_filters_stops_view);
    }

}
