package com.pelratra.android.fastertrips.listview.params;

import android.app.Activity;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.listview.ListCluster;
import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/** The ways the trip clusters view can group its trips */
public enum Clumping {
    /** Trips are clumped by year */
    YEAR {
        @Override
        public String createKey(TripSummary summary) {
            // Joda's DateTime uses the device's default time zone, so a start near midnight on the
            // first of January can land in either year.
            long startTimestamp = summary.getStartTimestamp();
            DateTime dt = new DateTime(startTimestamp);
            return Integer.toString(dt.getYear());
        }

        @Override
        public String createTitle(TripSummary summary) {
            // The title is the key itself, the year as a decimal string.
            return createKey(summary);
        }

        @Override
        public Map<String, ListCluster> sort(Map<String, ListCluster> input) {
            // No reordering is done, so clusters keep the iteration order of the map passed in.
            return input;
        }
    },

    /** Trips are clumped by trip owner */
    OWNER {
        @Override
        public String createKey(TripSummary summary) {
            long ownerUid = summary.getOwnerUid();
            // Keyed by owner uid, so all trips of one owner share a cluster even if their shared
            // names differ.
            return Long.toString(ownerUid);
        }

        @Override
        public String createTitle(TripSummary summary) {
            String sharedName = summary.getSharedName();
            // A null shared name takes the viewer title.
            return sharedName != null ? sharedName : viewerNameTitle();
        }

        @Override
        public Map<String, ListCluster> sort(Map<String, ListCluster> input) {
            return input;
        }
    },

    /** Trips are clumped by the trip's location */
    LOCATION {
        @Override
        public String createKey(TripSummary summary) {
            String destinationId = summary.getDestinationId();
            // Trips without a destination id share one key, the localized no-location title.
            return destinationId != null ? destinationId : noLocationTitle();
        }

        @Override
        public String createTitle(TripSummary summary) {
            String destinationId = summary.getDestinationId();
            // Unlike the key, the title is the destination name rather than its id.
            return destinationId != null ? summary.getDestinationName() : noLocationTitle();
        }

        @Override
        public Map<String, ListCluster> sort(Map<String, ListCluster> input) {
            // The entries are sorted as a list and then reinserted into a LinkedHashMap, which
            // keeps that order.
            List<Map.Entry<String,ListCluster>> entryList = new ArrayList<>(input.entrySet());

            Collections.sort(entryList, new LocationComparator());

            Map<String,ListCluster> sorted = new LinkedHashMap<>();
            for (Map.Entry<String,ListCluster> entry : entryList) {
                sorted.put(entry.getKey(), entry.getValue());
            }

            return sorted;
        }

        class LocationComparator implements Comparator<Map.Entry<String,ListCluster>> {
            /**
             * Puts all the "No location" titles at the start, the rest in title order
             */
            @Override
            public int compare(Map.Entry<String, ListCluster> lhs, Map.Entry<String, ListCluster> rhs) {
                String leftValue = lhs.getValue().getTitle();
                String rightValue = rhs.getValue().getTitle();
                String title = noLocationTitle();
                // Titles are compared with String.compareTo, so the order is case-sensitive and
                // not locale-aware. Equal titles return 0, and the stable Collections.sort keeps
                // their input order.
                return (leftValue.equals(title) && rightValue.equals(title) ? 0 : (leftValue.equals(title) ? -1 : (rightValue.equals(title) ? 1: leftValue.compareTo(rightValue))));
            }
        }
    };

    /** The default way to clump trips */
    public static Clumping getDefault() {
        return YEAR;
    }

    /** The title to use for the viewer's own trips. */
    private static String viewerNameTitle() {
        // Requires a current activity, since the string resources are read through it;
        // noLocationTitle has the same need.
        Activity currentActivity = Utilities.getCurrentActivity();
        return currentActivity.getString(R.string.my_trips_clumping_owner_is_viewer);
    }

    /** The title to use when depicting a trip with no location. */
    private static String noLocationTitle() {
        Activity currentActivity = Utilities.getCurrentActivity();
        return currentActivity.getString(R.string.my_trips_header_no_location_data);
    }

    /**
     * Creates a unique key for a cluster based on member summaries.
     */
    public abstract String createKey(TripSummary itinerary);

    /**
     * Creates the title to use for a cluster.
     */
    public abstract String createTitle(TripSummary itinerary);

    /**
     * Sorts the clusters, as appropriate.
     */
    public abstract Map<String, ListCluster> sort(Map<String, ListCluster> tripClusterMap);
}
