package com.pelratra.android.fastertrips.listview.params;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.context.StorageState;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.List;

/**
 * Defines the time interval that is being viewed (upcoming or past).
 */
public enum Time {
    /** The viewer wants to view only upcoming trips. */
    UPCOMING {
        @Override
        public List<TripSummary> getSummaries() {
            // A new constant must implement all four methods and also needs a case in
            // ListParameters.toggleTime, which throws for anything else.
            return TripSummariesManager.getInstance().getUpcomingSummaries();
        }

        @Override
        public int getClusterSubtitleAllVisibleStringId() {
            return R.string.my_trips_cluster_subtitle_upcoming_all_visible;
        }

        @Override
        public int getClusterSubtitleSomeHiddenStringId() {
            return R.string.my_trips_cluster_subtitle_upcoming_some_hidden;
        }

        @Override
        public int getNoTripsMessageStringId() {
            return R.string.my_trips_no_upcoming_trips_message;
        }
    },
    /** The viewer wants to view only trips from the past (completed trips). */
    PAST {
        @Override
        public List<TripSummary> getSummaries() {
            return TripSummariesManager.getInstance().getPastSummaries();
        }

        @Override
        public int getClusterSubtitleAllVisibleStringId() {
            return R.string.my_trips_cluster_subtitle_past_all_visible;
        }

        @Override
        public int getClusterSubtitleSomeHiddenStringId() {
            return R.string.my_trips_cluster_subtitle_past_some_hidden;
        }

        @Override
        public int getNoTripsMessageStringId() {
            return R.string.my_trips_no_past_trips_message;
        }
    };

    /** Returns the (ideal, not guaranteed to be available) default time. */
    public static Time getDefault() {
        // UPCOMING is the fallback, including while summaries are not yet in memory. PAST is
        // picked only when loaded summaries hold past trips and no upcoming ones.
        return managerHasOnlyPastTrips() ? PAST : UPCOMING;
    }

    /** Returns true if the manager is populated but has only past trips. */
    private static boolean managerHasOnlyPastTrips() {
        TripSummariesManager tripSummariesManager = TripSummariesManager.getInstance();
        // The state check comes first, and && skips the list lookups unless summaries are in
        // memory.
        return tripSummariesManager.getSummariesState() == StorageState.IN_MEMORY &&
                tripSummariesManager.getUpcomingSummaries().isEmpty() &&
                !tripSummariesManager.getPastSummaries().isEmpty();
    }

    /** Returns the summaries available for the time interval. */
    public abstract List<TripSummary> getSummaries();

    /** Returns the string resource ID for the subtitle used on a cluster when all trips are visible. */
    public abstract int getClusterSubtitleAllVisibleStringId();

    /** Returns the string resource ID for the subtitle used on a cluster when some trips are hidden. */
    public abstract int getClusterSubtitleSomeHiddenStringId();

    /** Returns the string resource ID for the message to present when there are no trips in the interval. */
    public abstract int getNoTripsMessageStringId();
}
