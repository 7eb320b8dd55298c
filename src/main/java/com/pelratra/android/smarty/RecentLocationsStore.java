/*
 * Keeps a most-recent-first list of picked search results, stored as JSON in PersistentStore under
 * one key whatever the vertical, and filtered by this store's SmartyVertical when read or cleared.
 * The constructor loads the list and caps it at 25 entries. Every save or clear writes the whole
 * list back at once. Reads return filtered copies, so callers cannot change the stored list
 * through them.
 */
package com.pelratra.android.smarty;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelratra.android.common.PersistentStore;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles storage of recently selected Smarty search results.
 */
public class RecentLocationsStore {

    /**
     * Upper bound on stored entries; with 30 loaded, trimming keeps indices 0 to 24.
     */
    private static final int RECENT_LIST_SIZE = 25;

    /**
     * Only ever written with null, on each load, so data left under this key is dropped.
     */
    public static final String KEY_RECENT_LOCATIONS_OLD = "smartyRecentLocations-a31";

    public static final String KEY_RECENT_LOCATIONS_CURRENT = "smartyRecentLocations-a33";

    private final Context activity;
    private final SmartyVertical verticalType;
    private List<SmartyResultBase> mRecentLocations;

    public RecentLocationsStore(Context activity, SmartyVertical verticalType) {
        this.activity = activity;
        this.verticalType = verticalType;
        // Trimming straight after loading cuts a stored list longer than the cap before any caller
        // sees it.
        mRecentLocations = loadRecentLocations();
        trimToSizeLimit();
    }

    /**
     * Registers SmartyResultDeserializer for SmartyResultBase, so each element is read through it
     * rather than by plain reflection.
     */
    private static Gson getGson() {
        return new GsonBuilder()
                .registerTypeAdapter(SmartyResultBase.class, new SmartyResultDeserializer(null))
                .create();
    }

    /**
     * The anonymous subclass keeps the generic element type, which Gson needs to build
     * List<SmartyResultBase>.
     */
    private static Type getSmartyListType() {
        return new TypeToken<List<SmartyResultBase>>() {
        }.getType();
    }

    private List<SmartyResultBase> loadRecentLocations() {
        try {
            // Drops any data still stored under the old key.
            PersistentStore.setPersistentObject(activity.getApplicationContext(), KEY_RECENT_LOCATIONS_OLD, null);
            String json = PersistentStore.getPersistentObject(activity.getApplicationContext(), KEY_RECENT_LOCATIONS_CURRENT);
            // Gson returns null for null or empty JSON, which falls through to the empty list
            // below.
            List<SmartyResultBase> recentLocations = getGson().fromJson(json, getSmartyListType());
            if (recentLocations != null) {
                // Removes every null element, so "[null, {...}]" leaves one entry and later
                // instanceof checks never see null.
                recentLocations.removeAll(Collections.singletonList(null));
                return recentLocations;
            }
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
        return new ArrayList<>();
    }

    private void trimToSizeLimit() {
        if (mRecentLocations.size() > RECENT_LIST_SIZE) {
            // New entries go in at index 0, so this drops the oldest ones from the end.
            mRecentLocations = mRecentLocations.subList(0, RECENT_LIST_SIZE);
        }
    }

    public void clearRecentLocations() {
        // Removes only entries this vertical accepts, matched by equals: a FLIGHT store drops
        // airports but keeps cities saved by CAR.
        mRecentLocations.removeAll(getRecentLocations());
        String json = getGson().toJson(mRecentLocations);
        PersistentStore.setPersistentObject(activity.getApplicationContext(), KEY_RECENT_LOCATIONS_CURRENT, json);
    }

    public List<SmartyResultBase> getRecentLocations() {
        final List<SmartyResultBase> matchedSearches = new ArrayList<>();
        for (final SmartyResultBase searchResult : mRecentLocations) {
            if (verticalType.supportsSmartyResult(searchResult)) {
                matchedSearches.add(searchResult);
            }
        }
        return matchedSearches;
    }

    public void saveRecentLocation(SmartyResultBase smartyHit) {
        // Removes an equal entry first so that picking it again moves it to the front: [A,B,C]
        // with B saved gives [B,A,C].
        mRecentLocations.remove(smartyHit);
        mRecentLocations.add(0, smartyHit);
        // A 26th entry pushes out the oldest one.
        trimToSizeLimit();
        String json = getGson().toJson(mRecentLocations);
        PersistentStore.setPersistentObject(activity.getApplicationContext(), KEY_RECENT_LOCATIONS_CURRENT, json);
    }

}
