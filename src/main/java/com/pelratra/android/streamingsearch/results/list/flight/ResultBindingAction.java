/*
 * Wraps a trip approval click as a one-argument Kotlin function, fixing the view holder and result
 * at construction so only the clicked view arrives at call time.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.view.View;

import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;

import kotlin.jvm.functions.Function1;

/* Forwards the clicked view and its result to the view holder's trip approval handler. */
public final class ResultBindingAction implements Function1 {
    public final FlightResultViewHolder viewHolder;
    public final MergedFlightSearchResult result;

    public ResultBindingAction(FlightResultViewHolder viewHolder, MergedFlightSearchResult result) {
        this.viewHolder = viewHolder;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj) {
        viewHolder.onRequestTripApprovalClicked(result, (View) obj);
        return null;
    }
}
