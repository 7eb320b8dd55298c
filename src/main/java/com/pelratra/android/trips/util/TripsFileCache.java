/*
 * Saves and loads trip-related objects as files through FileStore: check-in snippets keyed by trip
 * id and event timestamp, the preferences overview, a provider styling map and travel stats. Reads
 * parse with Gson. The preferences overview is also held in a static field that reads check before
 * touching disk and that clearCache resets. Check-in and preferences file names come from
 * TripsCacheFilenames and share its prefix, while the styling and stats files use fixed names of
 * their own.
 */
package com.pelratra.android.trips.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelratra.android.common.storage.FileStore;
import com.pelratra.android.trips.dates.TripsGson;
import com.pelratra.android.trips.models.checkin.CheckInTemplates;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;
import com.pelratra.android.trips.models.stats.TravelStatsSummary;

import java.util.Map;

public class TripsFileCache {

    private static final String PROVIDER_STYLES_FILE_NAME = "provider-styles-json.txt";
    private static final String TRAVEL_STATS_FILE_NAME = "travelstats-json.txt";

    /**
     * Set only when preferences are written and cleared by clearCache; a read from disk does not
     * fill it, so until the next write every read goes to the file.
     */
    private static PreferencesOverviewResponse cachedPreferencesOverviewResponse;

    private TripsFileCache() {
    }

    public static void cachePreferencesToFile(PreferencesOverviewResponse response) {
        FileStore.write(response, TripsCacheFilenames.preferencesOverview());
        // The in-memory copy is updated after the write call, so a following read returns this
        // exact object.
        cachedPreferencesOverviewResponse = response;
    }

    /**
     * Prefixed files (check-ins and preferences) go by prefix; the travel stats file lacks that
     * prefix and is deleted by name, and the provider styles file is not touched here.
     */
    public static void clearCache() {
        TripsCacheFilenames.clearCache();
        clearTravelStats();
        cachedPreferencesOverviewResponse = null;
    }

    private static void clearTravelStats() {
        FileStore.delete(TRAVEL_STATS_FILE_NAME);
    }

    public static void deleteSavedCheckInSnippet(String tripId, long eventTimestamp) {
        // Save, read and delete all derive the same name from trip id and timestamp, so they must
        // be given identical values to reach the same file.
        String checkInFilename = TripsCacheFilenames.checkIn(tripId, eventTimestamp);
        FileStore.delete(checkInFilename);
    }

    public static CheckInTemplates readCheckInSnippet(String tripId, long eventTimestamp) {
        String checkInFilename = TripsCacheFilenames.checkIn(tripId, eventTimestamp);
        Gson gson = new GsonBuilder().create();
        return FileStore.readObjectFromFile(checkInFilename, gson, CheckInTemplates.class);
    }

    public static PreferencesOverviewResponse readPreferencesFromCache() {
        if (cachedPreferencesOverviewResponse != null) {
            return cachedPreferencesOverviewResponse;
        }
        // Parsed with the shared TripsGson instance, whereas the other reads here use a default
        // Gson.
        return FileStore.readObjectFromFile(TripsCacheFilenames.preferencesOverview(), TripsGson.TRIPS_GSON, PreferencesOverviewResponse.class);
    }

    public static Map<String, String> readProviderStylingMap() {
        // With the raw Map class, value types are whatever Gson produces while parsing; the String
        // types of the signature are not checked.
        return FileStore.readObjectFromFile(PROVIDER_STYLES_FILE_NAME, new Gson(), Map.class);
    }

    public static TravelStatsSummary readTravelStats() {
        Gson gson = new GsonBuilder().create();
        return FileStore.readObjectFromFile(TRAVEL_STATS_FILE_NAME, gson, TravelStatsSummary.class);
    }

    public static void saveCheckInSnippet(String tripId, long eventTimestamp, CheckInTemplates snippet) {
        String checkInFilename = TripsCacheFilenames.checkIn(tripId, eventTimestamp);
        FileStore.write(snippet, checkInFilename);
    }

    public static void saveProviderStylingMap(Map<String, String> stylingMap) {
        FileStore.write(stylingMap, PROVIDER_STYLES_FILE_NAME);
    }

    public static void saveTravelStats(TravelStatsSummary summary) {
        // The caller's summary object is stamped with the current time before it is written, and
        // the consistency check runs only after the file write.
        summary.setLastUpdateTimestamp(System.currentTimeMillis());
        FileStore.write(summary, TRAVEL_STATS_FILE_NAME);
        TripUtils.checkTravelStatsConsistency(summary);
    }

}
