/*
 * Abstract data binding for the saved flight result row layout: it holds final references to the
 * row's views, set once by the constructor, and the FlightResultItem the binding was given. Every
 * static bind and inflate overload resolves to the same layout resource through ViewDataBinding,
 * and the shorter overloads only add DataBindingUtil's default component. setViewModel is
 * abstract, so a subclass decides how the item reaches the views, while getViewModel returns
 * whatever is stored in mViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItem;

public abstract class SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding extends ViewDataBinding {
    /**
     * Protected so a subclass's setViewModel can store the item here; getViewModel reads it back,
     * and it is null before anything is stored.
     */
    protected FlightResultItem mViewModel;
    public final TextView airline;
    public final FitTextView fareFamilyBadge;
    public final FitTextView hackerFareBadge;
    /**
     * Nested list for the legs; as a RecyclerView it needs its own adapter, since this binding
     * only keeps the reference.
     */
    public final RecyclerView legsContainer;
    public final LinearLayout mainContainer;
    public final TextView paymentTypePenaltyHint;
    public final FitTextView price;
    public final LinearLayout priceColumnContainer;
    public final ImageView savedBadge;
    public final TextView sponsored;

    public abstract void setViewModel(FlightResultItem flightResultItem);

    protected SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding(Object bindingComponent, View root, int localFieldCount, TextView airline, FitTextView fareFamilyBadge, FitTextView hackerFareBadge, RecyclerView legsContainer, LinearLayout mainContainer, TextView paymentTypePenaltyHint, FitTextView price, LinearLayout priceColumnContainer, ImageView savedBadge, TextView sponsored) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // register for change callbacks.
        super(bindingComponent, root, localFieldCount);
        this.airline = airline;
        this.fareFamilyBadge = fareFamilyBadge;
        this.hackerFareBadge = hackerFareBadge;
        this.legsContainer = legsContainer;
        this.mainContainer = mainContainer;
        this.paymentTypePenaltyHint = paymentTypePenaltyHint;
        this.price = price;
        this.priceColumnContainer = priceColumnContainer;
        this.savedBadge = savedBadge;
        this.sponsored = sponsored;
    }

    public static SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding bind(View view) {
        // Binds a view that is already inflated; it has to come from the saved result row layout,
        // since the lookup goes by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true the inflated root is added to viewGroup; with false viewGroup
        // only supplies layout parameters.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public FlightResultItem getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding bind(View view, Object bindingComponent) {
        // The cast holds because the binding mapper builds this class for this layout id.
        return (SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.saved_streamingsearch_flights_results_listitem_searchresult_content);
    }

    @Deprecated
    public static SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.saved_streamingsearch_flights_results_listitem_searchresult_content, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // A null parent and false attach leave the root detached and without parent layout
        // parameters, so the caller must add it to a container.
        return (SavedStreamingsearchFlightsResultsListitemSearchresultContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.saved_streamingsearch_flights_results_listitem_searchresult_content, null, false, bindingComponent);
    }
}
