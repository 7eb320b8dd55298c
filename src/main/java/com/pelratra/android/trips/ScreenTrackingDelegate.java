/*
 * Runs a tracking action at most once per view key, and keeps the set of keys already tracked in
 * the saved instance state so a recreated screen does not track them again.
 */
package com.pelratra.android.trips;

import android.os.Bundle;

import com.pelratra.android.core.callback.Action0;

import java.util.HashSet;

public class ScreenTrackingDelegate {

    private static final String KEY_VIEW_KEYS = "ScreenTrackingDelegate.KEY_VIEW_KEYS";

    private final HashSet<String> viewKeys;

    public ScreenTrackingDelegate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            viewKeys = new HashSet<>();
        } else {
            viewKeys = (HashSet<String>) savedInstanceState.getSerializable(KEY_VIEW_KEYS);
        }
    }

    public void saveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_VIEW_KEYS, viewKeys);
    }

    /**
     * The first call for a key records it and runs the action; later calls with the same key do
     * nothing.
     */
    public void trackEventIfHasNotBeenTrackedYet(String viewKey, Action0 trackAction) {
        if (!viewKeys.contains(viewKey)) {
            viewKeys.add(viewKey);
            trackAction.call();
        }
    }
}
