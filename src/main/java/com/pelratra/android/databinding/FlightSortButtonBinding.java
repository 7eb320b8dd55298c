/*
 * Defines the binding type for the flight sort button layout, holding one bindable
 * FlightSortFilterViewModel and leaving setViewModel to a subclass. Each static inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or bind with the same layout id, so every path
 * yields a binding for that one layout. The overloads that take no component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightSortFilterViewModel;

public abstract class FlightSortButtonBinding extends ViewDataBinding {
    /**
     * getViewModel reads this field, so an implementation of setViewModel has to store into it;
     * until then the getter returns null.
     */
    @Bindable
    protected FlightSortFilterViewModel mViewModel;

    /**
     * _localFieldCount is passed to the base class as the number of observable fields a subclass
     * may register.
     */
    protected FlightSortButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable FlightSortFilterViewModel viewModel);

    @Nullable
    public FlightSortFilterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FlightSortButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlightSortButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (FlightSortButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_flights_horizontal_filters_sort_button, root, attachToRoot, component);
    }

    @NonNull
    public static FlightSortButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlightSortButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (FlightSortButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_flights_horizontal_filters_sort_button, null, false, component);
    }

    @NonNull
    public static FlightSortButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlightSortButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from this layout instead of inflating a new one.
        return (FlightSortButtonBinding)bind(component, view, R.layout.streamingsearch_flights_horizontal_filters_sort_button);
    }
}
