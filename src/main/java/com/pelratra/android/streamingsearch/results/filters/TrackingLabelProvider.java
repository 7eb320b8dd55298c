package com.pelratra.android.streamingsearch.results.filters;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface TrackingLabelProvider {

    /**
     * Returns a tracking related label.
     *
     * @return a tracking related label
     */
    String getTrackingLabel();

}
