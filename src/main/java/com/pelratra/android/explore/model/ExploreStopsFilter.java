/*
 * Defines the stop-count choices for filtering results. Each choice carries a maximum stop count
 * (null for ANY), a quick-filter label and a horizontal-filter label, a tracking label, and a
 * request parameter value (null for ANY). passesFilter accepts a stop count that is at most the
 * maximum, and ANY accepts every count.
 */
package com.pelratra.android.explore.model;

import androidx.annotation.StringRes;

import com.pelratra.android.checkfelix.R;

public enum ExploreStopsFilter {

    /**
     * ANY passes null for both the maximum stops and the parameter value, so getMaxStops and
     * getStopsParamValue return null for it.
     */
    ANY(null, R.string.EXPLORE_QUICK_FILTER_ALLOW_STOPS_LABEL_SENTENCE_CASE, R.string.FILTER_OPTION_ANY, "any", null),

    ONE_STOP(1, R.string.EXPLORE_QUICK_FILTER_UP_TO_ONE_STOP_LABEL_SENTENCE_CASE, R.string.EXPLORE_HORIZONTAL_FILTERS_ONE_STOP, "one-stop", "1"),

    NONSTOP(0, R.string.EXPLORE_QUICK_FILTER_NONSTOP_ONLY_LABEL_SENTENCE_CASE, R.string.EXPLORE_HORIZONTAL_FILTERS_NONSTOP, "non-stop", "0");

    private final Integer maxStops;
    private final int quickFilterLabelId;
    private final int horizontalFilterLabelId;
    private final String trackingLabel;
    private final String stopsParamValue;

    ExploreStopsFilter(Integer maxStops, @StringRes int quickFilterLabelId, @StringRes int horizontalFilterLabelId, String trackingLabel, String stopsParamValue) {
        this.maxStops = maxStops;
        this.quickFilterLabelId = quickFilterLabelId;
        this.horizontalFilterLabelId = horizontalFilterLabelId;
        this.trackingLabel = trackingLabel;
        this.stopsParamValue = stopsParamValue;
    }

    public int getHorizontalFilterLabelId() {
        return horizontalFilterLabelId;
    }

    public Integer getMaxStops() {
        return maxStops;
    }

    public int getQuickFilterLabelId() {
        return quickFilterLabelId;
    }

    public String getStopsParamValue() {
        return stopsParamValue;
    }

    public String getTrackingLabel() {
        return trackingLabel;
    }

    /**
     * @return True if the given Explore result passes the filter of this ExploreStopsFilter.
     */
    public boolean passesFilter(ExploreResult result) {
        return passesFilter(result.getNumStops());
    }

    /**
     * The ANY check must come first: comparing numStops with maxStops unboxes maxStops, and that
     * would throw on ANY's null. For example, ONE_STOP accepts 0 or 1 stops and rejects 2, while
     * NONSTOP accepts only 0.
     */
    public boolean passesFilter(int numStops) {
        return this == ANY || numStops <= maxStops;
    }
}
