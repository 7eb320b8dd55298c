package com.pelratra.android.fastertrips.context;

import com.pelratra.android.common.communication.NetworkUtils;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.TripSummary;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.responses.ResponseWithSummaries;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data store for trip summaries. A singleton class. Since it's the thing that's used to display
 * the primary trips list, we keep it all in memory.
 */
public class TripSummariesManager {

    private static TripSummariesManager instance;

    /**
     * Both are null until setSummaries(). Only when both are non-null does getSummariesState()
     * report IN_MEMORY.
     */
    private List<TripSummary> upcomingSummaries;
    private List<TripSummary> pastSummaries;


    /**
     * Get the singleton instance of this class.
     */
    public static synchronized TripSummariesManager getInstance() {
        if (instance == null) {
            instance = new TripSummariesManager();
        }
        return instance;
    }


    /**
     * Private constructor to prevent instantiation.
     */
    private TripSummariesManager() {
        // prevent instantiation
    }


    public void clear() {
        // After this, getSummary() and getAllSummaries() throw NullPointerException until
        // setSummaries() runs.
        upcomingSummaries = null;
        pastSummaries = null;
    }


    /**
     * Return all trip summaries marked as upcoming, or null if they have not yet been stored.
     */
    public List<TripSummary> getUpcomingSummaries() {
        return upcomingSummaries;
    }


    /**
     * Return all trip summaries marked as past, or null if they have not yet been stored.
     */
    public List<TripSummary> getPastSummaries() {
        return pastSummaries;
    }


    /**
     * Return the trip summary with the specified encoded trip id. If no summary is found, throws
     * an IllegalArgumentException. Throws a NullPointerException if the summaries have not been
     * stored.
     */
    public TripSummary getSummary(String encodedTripId) {
        // Upcoming summaries are searched first, so an id found in both lists resolves to the
        // upcoming one.
        for (TripSummary summary : upcomingSummaries) {
            if (summary.getEncodedTripId().equals(encodedTripId)) {
                return summary;
            }
        }
        for (TripSummary summary : pastSummaries) {
            if (summary.getEncodedTripId().equals(encodedTripId)) {
                return summary;
            }
        }
        throw new IllegalArgumentException("no summary with matching id found: " + encodedTripId);
    }


    /**
     * Return all summaries managed, both upcoming and past.
     */
    public Set<TripSummary> getAllSummaries() {
        // Summaries equal under TripSummary.equals collapse into one, and the list order is lost.
        Set<TripSummary> result = new HashSet<TripSummary>();
        result.addAll(upcomingSummaries);
        result.addAll(pastSummaries);
        return result;
    }


    /**
     * Set summaries from a ResponseWithSummaries object. Overwrites existing ones.
     */
    public void setSummaries(ResponseWithSummaries response) {
        upcomingSummaries = response.getUpcomingSummaries();
        pastSummaries = response.getPastSummaries();
    }


    /**
     * Return the state of the front door cached summaries. If we have in-memory summaries, then
     * those are in-memory. If we are online and the cached summaries file is older than 120
     * minutes or missing, they should be downloaded. Otherwise, if a cached file exists, it is
     * used; if not, they aren't available.
     */
    public StorageState getSummariesState() {
        if (upcomingSummaries != null && pastSummaries != null) {
            return StorageState.IN_MEMORY;
        } else {
            String filename = CachedResponseFilenames.tripsHome();
            int cachedAge = FileIO.ageMinutes(filename);
            // Online with a cache aged 121 minutes: download. Aged 120: use the disk copy. A
            // missing file (Integer.MAX_VALUE) downloads when online and is UNAVAILABLE when
            // offline. A stale cache is still used when offline.
            if (NetworkUtils.deviceIsOnline() && cachedAge > 120) {
                return StorageState.SHOULD_DOWNLOAD;
            } else if (cachedAge < Integer.MAX_VALUE) {
                return StorageState.ON_DISK;
            } else {
                return StorageState.UNAVAILABLE;
            }
        }
    }


    /**
     * Get the TripSummary object for a given TripDetails object if it's in the manager. Otherwise,
     * create a synthetic object using the fields of the TripDetails object.
     */
    public TripSummary getOrInferSummary(TripDetails trip) {
        TripSummary result;
        try {
            // When the summaries are not in memory, getSummary() would throw NullPointerException,
            // so the summary is inferred instead.
            if (getSummariesState() != StorageState.IN_MEMORY) {
                result = inferSummary(trip);
            } else {
                String encodedTripId = trip.getEncodedTripId();
                result = getSummary(encodedTripId);
            }
        } catch (IllegalArgumentException ex) {
            // The id is not among the stored summaries.
            result = inferSummary(trip);
        }
        return result;
    }


    /**
     * Create a TripSummary object by populating its fields based on the content of a TripDetails
     * object.
     */
    public static TripSummary inferSummary(TripDetails trip) {
        TripSummary summary = new TripSummary();
        summary.setCtid(getCtid(trip));
        summary.setDestinationId(trip.getDestinationId());
        summary.setDestinationName(trip.getDestination());
        summary.setEncodedTripId(trip.getEncodedTripId());
        summary.setEndTimestamp(trip.getEndTimestamp());
        summary.setMajorTypes(getMajorTypes(trip));
        summary.setStartTimestamp(trip.getStartTimestamp());
        summary.setTripName(trip.getTripName());
        summary.setUpcoming(trip.isUpcoming());
        // The modification time is set to now, not taken from the trip.
        summary.setModificationTimestamp(System.currentTimeMillis());
        // Owner and sharing fields cannot be derived from TripDetails, so they are left as null
        // and Long.MIN_VALUE.
        summary.setOwnerEmail(null);
        summary.setOwnerUid(Long.MIN_VALUE);
        summary.setSharedName(null);
        summary.setSharingString(null);
        return summary;
    }


    /**
     * Get the destination ctid for this trip. Only destination ids with the "L:" prefix yield one.
     */
    private static String getCtid(TripDetails trip) {
        String destinationId = trip.getDestinationId();
        // "L:1234" gives "1234". Any other prefix, or a null id, gives null.
        return (destinationId != null && destinationId.startsWith("L:") ? destinationId.substring(2) : null);
    }


    /**
     * Inspect the event details for this trip and generate the appropriate major types string.
     */
    private static String getMajorTypes(TripDetails trip) {
        boolean flight = false;
        boolean hotel = false;
        boolean car = false;
        List<EventDetails> eventList = trip.getEventDetails();
        for (EventDetails event : eventList) {
            // The checks form an else-if chain, so each event sets at most one flag, the first
            // that matches.
            if (event.isFlight()) {
                flight = true;
            } else if (event.isHotel()) {
                hotel = true;
            } else if (event.isCarRental()) {
                car = true;
            }
        }
        // The letters always come in the order F, H, C: hotel plus flight gives "FH", and no
        // matching events give "".
        StringBuilder result = new StringBuilder();
        if (flight) {
            result.append("F");
        }
        if (hotel) {
            result.append("H");
        }
        if (car) {
            result.append("C");
        }
        return result.toString();
    }


}
