package com.pelratra.android.fastertrips.context;

import android.app.Activity;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.NetworkUtils;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.fastertrips.PersistentStorage;
import com.pelratra.android.fastertrips.listview.ListTrip;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.TripSummary;
import com.r9.trips.jsonv2.beans.responses.ResponseWithTrip;

import java.util.HashMap;
import java.util.Map;

/**
 * Data store for trip details, keyed by encoded trip id. A singleton class.
 */
public class TripDetailsManager {

    /**
     * Created on first getInstance(). clear() empties the map but keeps the instance.
     */
    private static TripDetailsManager instance;

    private Map<String, TripDetails> trips = new HashMap<String, TripDetails>();


    /**
     * Get the singleton instance of this class.
     */
    public static synchronized TripDetailsManager getInstance() {
        if (instance == null) {
            instance = new TripDetailsManager();
        }
        return instance;
    }


    /**
     * Private constructor to prevent instantiation.
     */
    private TripDetailsManager() {
        // prevent instantiation
    }


    public void clear() {
        // After this, getTrip() throws and getTripDetailsState() no longer reports IN_MEMORY until
        // setTrip() refills the map.
        trips = new HashMap<String, TripDetails>();
    }


    /**
     * Retrieve the details for a given trip.
     */
    public TripDetails getTrip(ListTrip trip) {
        TripSummary summary = trip.getSummary();
        return getTrip(summary);
    }


    /**
     * Retrieve the details for a given trip.
     */
    public TripDetails getTrip(TripSummary summary) {
        String encodedTripId = summary.getEncodedTripId();
        return getTrip(encodedTripId);
    }


    /**
     * Retrieve the details for the given trip. If the encoded id doesn't match anything, throw an
     * IllegalArgumentException.
     */
    public TripDetails getTrip(String encodedTripId) {
        // A missing id and a null entry both end in the exception.
        TripDetails tripDetails = trips.get(encodedTripId);
        if (tripDetails != null) {
            return tripDetails;
        } else {
            throw new IllegalArgumentException("TripDetails are not in memory: " + encodedTripId);
        }
    }


    /**
     * Stash a given trip's details in memory. Overwrites existing ones.
     */
    public void setTrip(ResponseWithTrip response) {
        TripDetails trip = response.getTrip();
        setTrip(trip);
    }


    /**
     * Stash a given trip's details in memory. Overwrites existing ones.
     */
    public void setTrip(TripDetails trip) {
        // Keyed by the trip's own encoded id, so a second trip with the same id replaces the
        // first.
        trips.put(trip.getEncodedTripId(), trip);
    }


    /**
     * Return the state of a particularly trip's data based on whether it's in memory, on disk,
     * should be downloaded, or not available.
     */
    public StorageState getTripDetailsState(ListTrip trip) {
        TripSummary summary = trip.getSummary();
        return getTripDetailsState(summary);
    }


    /**
     * Return the state of a particularly trip's data based on whether it's in memory, on disk,
     * should be downloaded, or not available.
     */
    public StorageState getTripDetailsState(TripSummary tripSummary) {
        String encodedTripId = tripSummary.getEncodedTripId();
        // The order matters: memory first, then a usable disk copy, then the network. A good
        // enough cached copy wins over downloading even when online.
        if (trips.get(encodedTripId) != null) {
            return StorageState.IN_MEMORY;
        } else if (shouldShowCachedVersion(tripSummary)) {
            return StorageState.ON_DISK;
        } else if (NetworkUtils.deviceIsOnline()) {
            return StorageState.SHOULD_DOWNLOAD;
        } else {
            return StorageState.UNAVAILABLE;
        }
    }


    /**
     * Return true if the cached version of a trip in question should be displayed. This is the case
     * if the version is one of the following:
     * <li>cached and up-to-date</li>
     * <li>cached and out-of-date, but device is offline</li>
     */
    private boolean shouldShowCachedVersion(TripSummary tripSummary) {

        if (!cachedVersionExists(tripSummary)) {
            return false;
        } else if (cachedVersionIsUpToDate(tripSummary)) {
            return true;
        } else if (NetworkUtils.deviceIsOffline()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Return true if there is a cached version of the given trip summary.
     */
    private boolean cachedVersionExists(TripSummary tripSummary) {
        String encodedTripId = tripSummary.getEncodedTripId();
        String filename = CachedResponseFilenames.tripDetails(encodedTripId);
        int age = FileIO.ageMinutes(filename);
        // An age of Integer.MAX_VALUE is treated as "no cached file".
        return (age < Integer.MAX_VALUE);
    }


    /**
     * Return true if the locally stored timestamp for this trip is not older than the summary's
     * modification timestamp.
     */
    private boolean cachedVersionIsUpToDate(TripSummary tripSummary) {
        Activity currentActivity = Utilities.getCurrentActivity();
        String encodedTripId = tripSummary.getEncodedTripId();
        Long storedTimestamp = PersistentStorage.getTripTimestamp(currentActivity, encodedTripId);
        // A missing timestamp counts as out of date, and an equal one as up to date. Stored 1000
        // against summary 1000 gives true; stored 999 gives false.
        return (storedTimestamp != null && storedTimestamp >= tripSummary.getModificationTimestamp());
    }

}
