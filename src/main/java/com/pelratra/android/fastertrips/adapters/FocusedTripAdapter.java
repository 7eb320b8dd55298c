package com.pelratra.android.fastertrips.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.listview.FocusedTrip;
import com.pelratra.android.fastertrips.listview.ViewConverter;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.TripSummary;

/**
 * Adapter for the rows of the trip held by TripsContext: its header, then its days and events.
 * With no trip, or after clearTrip(), it has no rows, so the list shows its empty view.
 */
public class FocusedTripAdapter extends BaseAdapter {

    private FocusedTrip trip;

    /**
     * Builds the rows from the current trip, taking its summary from the summaries manager or
     * inferring one from the details when the manager does not hold it.
     */
    public FocusedTripAdapter() {
        if (TripsContext.hasTrip()) {
            TripDetails details = TripsContext.getTrip();
            TripSummary summary = TripSummariesManager.getInstance().getOrInferSummary(details);
            trip = new FocusedTrip(summary, details);
        }
    }

    /**
     * Drop the trip and redraw the list empty.
     */
    public void clearTrip() {
        trip = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trip != null ? trip.size() : 0;
    }

    @Override
    public ViewConverter getItem(int position) {
        return trip.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The row kinds number their own view types, as in TripsListAdapter.
        return trip.getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // Same range as TripsListAdapter, whose row kinds these are.
        return 7;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return trip.getItem(position).getView(position, convertView, parent);
    }
}
