/*
 * Holds references to a leg row's views and its FlightTransitLegItem, so code can reach them
 * without looking each one up. A concrete subclass fills the view fields in its constructor and
 * implements setViewModel. Callers get an instance either by inflating the layout through the
 * static inflate methods or by wrapping an existing view with bind. The overloads without a
 * binding component fall back to DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightTransitLegItem;

/**
 * Base binding for one flight leg row, inflated from
 * saved_streamingsearch_flights_results_listitem_searchresult_leg. It exposes twelve views and one
 * FlightTransitLegItem view model.
 */
public abstract class SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding extends ViewDataBinding {

    public final com.pelratra.android.common.uicomponents.StackImageView airlineLegLogo;
    public final com.pelratra.android.common.uicomponents.StackImageView airlineLegLogoStacked;
    public final com.pelratra.android.core.uicomponents.FitTextView arrivalTime;
    public final com.pelratra.android.core.uicomponents.FitTextView departureDate;
    public final com.pelratra.android.core.uicomponents.FitTextView departureTime;
    public final com.pelratra.android.core.uicomponents.FitTextView destinationCode;
    public final android.widget.FrameLayout destinationCodeContainer;
    public final com.pelratra.android.core.uicomponents.FitTextView duration;
    public final com.pelratra.android.streamingsearch.results.list.flight.LayoversView layoversCount;
    public final com.pelratra.android.core.uicomponents.FitTextView originCode;
    public final android.widget.FrameLayout originCodeContainer;
    public final android.widget.LinearLayout topRow;

    /**
     * Stored by the subclass's setViewModel and returned unchanged by getViewModel; it is null
     * until set.
     */
    protected FlightTransitLegItem mViewModel;

    /**
     * Views arrive in alphabetical order of their field names. Passing them out of order would
     * swap references silently, since several share the FitTextView type. _localFieldCount tells
     * ViewDataBinding how many observable slots the subclass tracks.
     */
    protected SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.common.uicomponents.StackImageView airlineLegLogo, com.pelratra.android.common.uicomponents.StackImageView airlineLegLogoStacked, com.pelratra.android.core.uicomponents.FitTextView arrivalTime, com.pelratra.android.core.uicomponents.FitTextView departureDate, com.pelratra.android.core.uicomponents.FitTextView departureTime, com.pelratra.android.core.uicomponents.FitTextView destinationCode, android.widget.FrameLayout destinationCodeContainer, com.pelratra.android.core.uicomponents.FitTextView duration, com.pelratra.android.streamingsearch.results.list.flight.LayoversView layoversCount, com.pelratra.android.core.uicomponents.FitTextView originCode, android.widget.FrameLayout originCodeContainer, android.widget.LinearLayout topRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airlineLegLogo = airlineLegLogo;
        this.airlineLegLogoStacked = airlineLegLogoStacked;
        this.arrivalTime = arrivalTime;
        this.departureDate = departureDate;
        this.departureTime = departureTime;
        this.destinationCode = destinationCode;
        this.destinationCodeContainer = destinationCodeContainer;
        this.duration = duration;
        this.layoversCount = layoversCount;
        this.originCode = originCode;
        this.originCodeContainer = originCodeContainer;
        this.topRow = topRow;
    }

    /**
     * Implemented by the concrete subclass, which decides how the views are refreshed for a new
     * item.
     */
    public abstract void setViewModel(FlightTransitLegItem ViewModel);

    public FlightTransitLegItem getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the leg layout into root with the default binding component; attachToRoot decides
     * whether the row is added to root right away.
     */
    public static SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent's layout params are applied and the caller must attach
     * the row itself.
     */
    public static SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from the leg layout instead of inflating a new one.
     */
    public static SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated forms take an explicit binding component; the overloads above pass
     * DataBindingUtil's default one.
     */
    @Deprecated
    public static SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg, null, false, bindingComponent);
    }
    @Deprecated
    public static SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding bind(android.view.View view, Object bindingComponent) {
        // The cast relies on the view having been inflated from
        // saved_streamingsearch_flights_results_listitem_searchresult_leg.
        return (SavedStreamingsearchFlightsResultsListitemSearchresultLegBinding)bind(bindingComponent, view, R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg);
    }
}
