/*
 * Groups trips under one collapsible heading. Row 0 is always the header, and the rows of each
 * trip follow only while the cluster is expanded. ListPage creates the clusters and feeds them
 * summaries through insert. Tapping the header sends the cluster itself to the current activity as
 * a message. expand, collapse and toggleExpanded only flip the flag: this changes what size() and
 * getItem() report, but nothing here tells the list to redraw.
 */
package com.pelratra.android.fastertrips.listview;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.listview.params.ListParameters;
import com.pelratra.android.fastertrips.listview.params.Time;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.ArrayList;
import java.util.List;

public class ListCluster {

    private ListParameters params;
    private String title;
    /**
     * Starts false, and while false the cluster adds only its header row.
     */
    private boolean expanded;
    private List<ListTrip> trips;

    public ListCluster(final ListParameters params, final String title) {
        this.params = params;
        this.title = title;
        trips = new ArrayList<ListTrip>();
        expanded = false;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Called by ListPage in this package while it fills the clusters; trips keep insertion order.
     */
    protected void insert(final TripSummary summary) {
        ListTrip trip = new ListTrip(summary, params);
        trips.add(trip);
    }

    public ListTrip findTrip(final TripSummary summary) {
        for (ListTrip trip : trips) {
            // Identity comparison, so only the same TripSummary instance matches, not an equal
            // copy.
            if (trip.getSummary() == summary) {
                return trip;
            }
        }

        return null;
    }

    public ListTrip findTrip(final String encodedTripId) {
        for (ListTrip trip : trips) {
            TripSummary summary = trip.getSummary();
            // String equality on the encoded id; the first matching trip is returned.
            if (summary.getEncodedTripId().equals(encodedTripId)) {
                return trip;
            }
        }

        return null;
    }

    public void removeTrip(final String encodedTripId) {
        ListTrip trip = findTrip(encodedTripId);
        if (trip != null) {
            // Removes only the first trip with that id.
            trips.remove(trip);
        }
    }

    public int getNumTrips() {
        return trips.size();
    }

    public int size() {
        // Example: expanded with trips of size 3 and 5 gives 1 + 3 + 5 = 9; collapsed always gives
        // 1. Every trip is counted here, visible or not.
        int total = 1;
        if (expanded) {
            for (ListTrip trip : trips) {
                total += trip.size();
            }
        }
        return total;
    }

    public ViewConverter getItem(final int position) {
        if (position < 0) {
            throw new IndexOutOfBoundsException("position " + position + " is less than 0");
        }

        if (position == 0) {
            return new TripsClusterHeader();
        }
        else {
            int adjustedPosition = position - 1;
            if (expanded) {
                for (ListTrip trip : trips) {
                    // Trips that are not visible are skipped when mapping positions to rows.
                    if (trip.isVisible()) {
                        if (trip.size() > adjustedPosition) {
                            return trip.getItem(adjustedPosition);
                        }
                        adjustedPosition -= trip.size();
                    }
                }
            }
            throw new IndexOutOfBoundsException("position [" + position
                    + "] is larger than TripsCluster size [" + size() + "]");
        }
    }

    public void expand() {
        expanded = true;
    }

    public void collapse() {
        expanded = false;
    }

    public void toggleExpanded() {
        expanded = !expanded;
    }

    public int getNumTripsTotal() {
        return trips.size();
    }

    public int getNumTripsVisible() {
        int numVisible = 0;
        for (ListTrip trip : trips) {
            if (trip.isVisible()) {
                numVisible++;
            }
        }
        return numVisible;
    }

    private String getSubtitle() {
        // Compares the total against the visible count to choose between two string resources from
        // the time parameter.
        int totalTrips = getNumTripsTotal();
        int visibleTrips = getNumTripsVisible();
        Time time = params.getTime();

        final Resources res = Utilities.getContext().getResources();
        String subtitle;

        if (totalTrips == visibleTrips) {
            int resId = time.getClusterSubtitleAllVisibleStringId();
            // All trips visible: only the count is formatted in, e.g. 4.
            subtitle = res.getString(resId, visibleTrips);
        }
        else {
            int resId = time.getClusterSubtitleSomeHiddenStringId();
            // Some trips hidden: both counts are formatted in, e.g. 3 visible of 5 total.
            subtitle = res.getString(resId, visibleTrips, totalTrips);
        }

        return subtitle;
    }

    private static class ViewHolder {

        private TextView title;
        private TextView subtitle;

        private ViewHolder(View convertView) {
            title = (TextView) convertView.findViewById(R.id.headerTitle);
            subtitle = (TextView) convertView.findViewById(R.id.headerSubtitle);

            MyTripsFonts.applyTypeface(title, subtitle);
        }
    }

    private class TripsClusterHeader extends ViewConverter {

        @Override
        public int getViewType() {
            // Type 0 is the cluster-header layout.
            return 0;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            ViewHolder holder;
            View retVal;
            if (convertView == null) {
                retVal = getInflater().inflate(R.layout.layout_trip, parent, false);

                holder = new ViewHolder(retVal);
                retVal.setTag(holder);
            }
            else {
                retVal = convertView;
                holder = (ViewHolder) retVal.getTag();
            }

            holder.title.setText(title);

            String subtitle = getSubtitle();
            holder.subtitle.setText(subtitle);

            // A new listener is attached on every bind, so a recycled header always reports the
            // cluster it now shows.
            TripsClusterHeaderClickListener clickListener = new TripsClusterHeaderClickListener();
            retVal.setOnClickListener(clickListener);

            return retVal;
        }
    }

    private class TripsClusterHeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View view) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) Utilities
                    .getCurrentActivity();
            // Passes this cluster as the message argument, so the receiver knows which header was
            // tapped.
            activity.sendMessage(R.id.PARAM_MESSAGE_TRIP_LIST_HEADER, ListCluster.this);
        }
    }
}
