/*
 * Pages one tab per leg of the flight search request, leaving subclasses to supply each page's
 * fragment. A round trip gets "depart" and "return" titles; any other trip type gets numbered tabs
 * starting at 1.
 */
package com.pelratra.android.streamingsearch.results.filters.flight;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;

public abstract class FlightLegPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final StreamingFlightSearchRequest request;

    public FlightLegPagerAdapter(FragmentManager fm, Context context, StreamingFlightSearchRequest request) {
        super(fm);
        // Only the application context is kept, so the adapter does not hold a reference to the
        // calling activity.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public int getCount() {
        return request.getLegs().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (request.getTripType() == StreamingFlightSearchRequest.TripType.ROUNDTRIP) {
            // A round trip has two legs, so any position other than 0 is the return leg.
            if (position == 0) {
                return context.getString(R.string.FLIGHT_FILTERS_LEG_TAB_DEPART);
            } else {
                return context.getString(R.string.FLIGHT_FILTERS_LEG_TAB_RETURN);
            }
        } else {
            // Pages are 1-based for display: position 0 is titled "1" and position 2 is titled
            // "3".
            return Integer.toString(position+1);
        }
    }

}
