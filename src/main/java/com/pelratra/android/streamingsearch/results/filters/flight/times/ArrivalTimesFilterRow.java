/*
 * Gives the arrival-time slider row for one flight leg. It reads the leg's arrival DateRangeFilter
 * by legIndex, checks whether that filter is visible, and builds the title from the leg's
 * destination. The parent TimesFilterRowView does the drawing and the slider handling.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.times;

import android.content.Context;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.DateRangeFilter;
import com.pelratra.android.streamingsearch.model.flight.AirportDetails;

import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class ArrivalTimesFilterRow extends TimesFilterRowView {

    public ArrivalTimesFilterRow(Context context) {
        super(context);
    }

    @Override
    protected DateRangeFilter getFilter() {
        // Takes the entry at legIndex in the arrivals list. This assumes the list has an entry for
        // this leg, which TimesFilterFragment checks through isArrivalVisible before it creates
        // the row.
        return callbacks.getArrivals().get(legIndex);
    }

    @Override
    protected String getTitleAirportCode() {
        Map<String, AirportDetails> airportDetailsMap = getAirportDetails();
        // The airport-details map is passed only when FlavorChecker reports that flavor. Otherwise
        // getDestinationTitle gets null.
        return callbacks.getRequest().getLegs().get(legIndex).getDestination()
                .getDestinationTitle(((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo() ? airportDetailsMap : null);
    }

    @Override
    protected boolean isFilterVisible() {
        return TimesFilterHelper.isVisible(callbacks.getArrivals(), legIndex);
    }

    @Override
    protected int getTitleId() {
        return R.string.FLIGHTSEARCH_FILTER_LANDING_AT;
    }

}
