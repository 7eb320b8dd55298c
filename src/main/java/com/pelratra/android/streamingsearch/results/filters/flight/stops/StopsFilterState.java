/*
 * Immutable summary of the stops filter, computed once in the constructor from the whole-trip
 * options and the per-leg option lists. Counts of enabled and active options drive the visibility
 * and activity answers, together with readiness flags supplied by the caller. Two scans find the
 * broadest selected stops type, one for the whole trip and one across all legs. Changes made to
 * the lists later are not reflected.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops;

import androidx.annotation.Nullable;

import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterCounts;

import java.util.List;

public class StopsFilterState {

    private final boolean isStopsReadyForDisplay;
    private final boolean isStopsByLegReadyForDisplay;
    private final int enabledRangedStopsCount;
    private final int activeRangedStopsCount;
    private final int enabledRangedStopsByLegCount;
    private final int activeRangedStopsByLegCount;
    private final StopsFilterType mostGenericSelectedFilter;
    private final StopsFilterType mostGenericSelectedFilterByLeg;
    private final boolean isNonstopsOnlySelected;

    public StopsFilterState(boolean isStopsReadyForDisplay,
                            boolean isStopsByLegReadyForDisplay,
                            List<OptionFilter> stops,
                            List<List<OptionFilter>> stopsByLeg) {

        this.isStopsReadyForDisplay = isStopsReadyForDisplay;
        this.isStopsByLegReadyForDisplay = isStopsByLegReadyForDisplay;

        // Only the ranged Stops that are enabled count towards visibility.
        RangedStopsCounter rangedStopsCounter = new RangedStopsCounter(stops);
        enabledRangedStopsCount = rangedStopsCounter.getEnabledCount();
        activeRangedStopsCount = rangedStopsCounter.getActiveCount();

        OptionFilterCounts optionFilterCounts = new OptionFilterCounts(stopsByLeg);
        enabledRangedStopsByLegCount = optionFilterCounts.getEnabledCount();
        activeRangedStopsByLegCount = optionFilterCounts.getActiveCount();

        mostGenericSelectedFilter = getTheMostGenericSelectedFilter(stops);
        mostGenericSelectedFilterByLeg = getTheMostGenericSelectedFilterIfSameForEachLeg(stopsByLeg);

        // Only the first option whose value matches NONSTOP decides the answer, through its
        // selected state; with no such option, or a null list, the result is false.
        isNonstopsOnlySelected = getIsNonstopsOnlySelected(stops);
    }

    private boolean getIsNonstopsOnlySelected(List<OptionFilter> stops) {
        if (stops != null) {
            for (OptionFilter optionFilter : stops) {
                if (StopsFilterType.matchesFilter(StopsFilterType.NONSTOP, optionFilter)) {
                    return optionFilter.isSelected();
                }
            }
        }
        return false;
    }

    @Nullable
    private StopsFilterType getTheMostGenericSelectedFilter(List<OptionFilter> stopsList) {
        StopsFilterType theMostGenericSelectedFilter = null;
        if (stopsList != null) {
            for (OptionFilter stops : stopsList) {
                if (stops.isSelected()) {
                    if (theMostGenericSelectedFilter == null || theMostGenericSelectedFilter.isMoreStrictThan(stops)) {
                        theMostGenericSelectedFilter = StopsFilterType.fromFilter(stops);
                    }
                }
            }
        }
        return theMostGenericSelectedFilter;
    }

    @Nullable
    private StopsFilterType getTheMostGenericSelectedFilterIfSameForEachLeg(List<List<OptionFilter>> stopsListsByLeg) {
        StopsFilterType theMostGenericSelectedFilter = null;
        if (stopsListsByLeg != null) {
            for (int i = 0; i < stopsListsByLeg.size(); i++) {
                List<OptionFilter> optionFilters = stopsListsByLeg.get(i);
                StopsFilterType theMostGenericSelectedFilterForLeg = getTheMostGenericSelectedFilter(optionFilters);
                if (i == 0) {
                    theMostGenericSelectedFilter = theMostGenericSelectedFilterForLeg;
                } else if (theMostGenericSelectedFilterForLeg != theMostGenericSelectedFilter) {
                    return null;
                }
            }
        }
        return theMostGenericSelectedFilter;
    }

    @Nullable
    public StopsFilterType getMostGenericSelectedFilter() {
        return mostGenericSelectedFilter;
    }

    @Nullable
    public StopsFilterType getMostGenericSelectedFilterByLeg() {
        return mostGenericSelectedFilterByLeg;
    }

    public boolean isNonstopsOnlySelected() {
        return isNonstopsOnlySelected;
    }

    public boolean isRangedStopsActive() {
        return activeRangedStopsCount > 0;
    }

    public boolean isRangedStopsByLegActive() {
        return activeRangedStopsByLegCount > 0;
    }

    public boolean isRangedStopsByLegVisible() {
        // Visibility needs both the caller's readiness flag and at least one enabled option, while
        // activity ignores readiness and needs only one active option.
        return isStopsByLegReadyForDisplay && (enabledRangedStopsByLegCount > 0);
    }

    public boolean isRangedStopsVisible() {
        return isStopsReadyForDisplay && (enabledRangedStopsCount > 0);
    }
}
