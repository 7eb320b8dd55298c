/*
 * Declares the binding for the horizontal distance filter in the explore screen. It exposes the
 * filter container, a divider, the flight-duration slider, the flight-stops view and two title
 * text views, and it holds an ExploreFiltersViewModel. A subclass implements setViewModel and
 * fills mViewModel. The static inflate and bind overloads all lead to calls against
 * R.layout.explore_horizontal_distance_filter, with the default component filled in when none is
 * passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel;
import com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView;

public abstract class ExploreHorizontalDistanceFilterBinding extends ViewDataBinding {
    public final ConstraintLayout distanceFilterView;
    /**
     * Held as a plain View, so only base View operations are available on the divider without a
     * cast.
     */
    public final View distanceLayoutDivider;
    /**
     * HorizontalSlider and ExploreHorizontalFlightStopsView are custom views, so these fields need
     * their exact types in the layout.
     */
    public final HorizontalSlider flightDurationFilterSlider;
    public final ExploreHorizontalFlightStopsView flightStopsLayout;
    public final TextView tvFlightDuration;
    public final TextView tvStopsTitle;
    /**
     * Null until the subclass's setViewModel stores a model.
     */
    protected ExploreFiltersViewModel mViewModel;

    protected ExploreHorizontalDistanceFilterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout distanceFilterView, View distanceLayoutDivider,
            HorizontalSlider flightDurationFilterSlider,
            ExploreHorizontalFlightStopsView flightStopsLayout, TextView tvFlightDuration,
            TextView tvStopsTitle) {
        // The base class gets _localFieldCount to size the subclass's observable slots; the views
        // below are only stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.distanceFilterView = distanceFilterView;
        this.distanceLayoutDivider = distanceLayoutDivider;
        this.flightDurationFilterSlider = flightDurationFilterSlider;
        this.flightStopsLayout = flightStopsLayout;
        this.tvFlightDuration = tvFlightDuration;
        this.tvStopsTitle = tvStopsTitle;
    }

    /**
     * Implementations are expected to keep the model in mViewModel and trigger a rebind.
     */
    public abstract void setViewModel(ExploreFiltersViewModel viewModel);

    public ExploreFiltersViewModel getViewModel() {
        // Returns the last model set, or null if none has been set yet.
        return mViewModel;
    }

    public static ExploreHorizontalDistanceFilterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ExploreHorizontalDistanceFilterBinding inflate(LayoutInflater inflater) {
        // Uses the default component, which stays null unless one was set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreHorizontalDistanceFilterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only lends
        // its layout parameters.
        return ViewDataBinding.<ExploreHorizontalDistanceFilterBinding>inflateInternal(inflater, R.layout.explore_horizontal_distance_filter, root, attachToRoot, component);
    }

    @Deprecated
    public static ExploreHorizontalDistanceFilterBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflated without a parent, so the caller attaches the view and supplies its layout
        // parameters.
        return ViewDataBinding.<ExploreHorizontalDistanceFilterBinding>inflateInternal(inflater, R.layout.explore_horizontal_distance_filter, null, false, component);
    }

    public static ExploreHorizontalDistanceFilterBinding bind(View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreHorizontalDistanceFilterBinding bind(View view, Object component) {
        // The cast expects a view that is the root of an explore_horizontal_distance_filter
        // layout.
        return (ExploreHorizontalDistanceFilterBinding)bind(component, view, R.layout.explore_horizontal_distance_filter);
    }
}
