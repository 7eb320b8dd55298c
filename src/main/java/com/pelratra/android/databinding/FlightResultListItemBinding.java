/*
 * Declares the binding for a flight search result list item, exposing its business-trip badge,
 * card, constraint-layout root and saved badge as final fields alongside a protected
 * FlightResultItemViewModel slot. Each static bind and inflate overload resolves the
 * streamingsearch_flights_results_listitem_searchresult layout through ViewDataBinding and casts
 * the result to this type. The short forms fill in the component from
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.tripapprovals.BusinessTripBadge;
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItemViewModel;

public abstract class FlightResultListItemBinding extends ViewDataBinding {
    public final BusinessTripBadge businessTripBadge;
    public final CardView cardView;
    public final ConstraintLayout flightResultListItem;
    public final View savedTextBadge;
    protected FlightResultItemViewModel mViewModel;

    /**
     * Each view argument is stored as given; the base constructor takes the root and the number of
     * observed local fields.
     */
    protected FlightResultListItemBinding(Object bindingComponent, View root, int localFieldCount, BusinessTripBadge businessTripBadge, CardView cardView, ConstraintLayout flightResultListItem, View savedTextBadge) {
        super(bindingComponent, root, localFieldCount);
        this.businessTripBadge = businessTripBadge;
        this.cardView = cardView;
        this.flightResultListItem = flightResultListItem;
        this.savedTextBadge = savedTextBadge;
    }

    public static FlightResultListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FlightResultListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public FlightResultItemViewModel getViewModel() {
        // Null until mViewModel is assigned.
        return mViewModel;
    }

    public abstract void setViewModel(FlightResultItemViewModel flightResultItemViewModel);

    @Deprecated
    public static FlightResultListItemBinding bind(View view, Object component) {
        // Wraps a view already inflated from the result-item layout instead of inflating a new
        // one.
        return (FlightResultListItemBinding) ViewDataBinding.bind(component, view, R.layout.streamingsearch_flights_results_listitem_searchresult);
    }

    @Deprecated
    public static FlightResultListItemBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates with a null parent, so the root is detached and has no parent layout params.
        return (FlightResultListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_flights_results_listitem_searchresult, null, false, component);
    }

    public static FlightResultListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightResultListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // When attachToParent is true the row is added to viewGroup at once; when false, viewGroup
        // only supplies layout params.
        return (FlightResultListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_flights_results_listitem_searchresult, viewGroup, attachToParent, component);
    }
}
