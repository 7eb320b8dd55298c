/*
 * Shared base for the hotel search jobs, whose state is a pair of search data. The first slot is
 * read as the user's search and the second as the search for any other listing source. Each
 * subclass's handle returns an update with replacement data and follow-up jobs. This base supplies
 * the similar-results bookkeeping that SearchResponseJob runs on the user's search, and it
 * resolves the state manager that holds the pair.
 */
package com.pelratra.android.search.hotels.job;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.pelratra.android.core.jobs.stateful.JobState;
import com.pelratra.android.core.jobs.stateful.JobStateManager;
import com.pelratra.android.core.jobs.stateful.JobStateUpdate;
import com.pelratra.android.hotels.config.StatefulDataStore;
import com.pelratra.android.search.common.model.SearchMessageMarker;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.PropertyVisibility;

import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public abstract class BaseHotelSearchJob extends JobState<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> {

    @NonNull
    HotelSearchDataImpl applyNoOrLowSimilarResults(@NonNull HotelSearchDataImpl data,
                                                   @NonNull JobStateUpdate.JobStateUpdateBuilder<?> updateBuilder) {

        HotelSearchDataImpl.Builder updateDataBuilder = HotelSearchDataImpl.Builder.from(data);

        // With similar results not visible, or with no search id, there is nothing to look up.
        // Both the recorded filter and any similar-result ids are cleared, and no job is queued.
        if (data.getNoOrLowResultsStatus() == PropertyVisibility.NOT_VISIBLE || data.getSearchId() == null) {
            updateDataBuilder.withFilterUsedToFindNoOrLowSimilarResults(null).withNoOrLowSimilarResultIds(null);
        } else {
            // If a filter is used and the filter state has changed reset no or low similar results data
            if (data.getFilter() != null && (data.getFilterUsedToFindNoOrLowSimilarResults() == null || data.getFilter().isStateChangedFrom(data.getFilterUsedToFindNoOrLowSimilarResults()))) {
                // The old ids were found under a different filter, so they are dropped before the
                // lookup reruns; with no current filter, the ids are kept.
                updateDataBuilder.withNoOrLowSimilarResultIds(null);
            }

            // Records the current filter, possibly null, so that the next call can tell whether it
            // changed.
            updateDataBuilder.withFilterUsedToFindNoOrLowSimilarResults(data.getFilter());

            // Only HotelResult items contribute ids, in display order, while ads and other markers
            // are skipped. For example, three visible items made of two hotels and one ad yield
            // two ids.
            final List<String> allIds = new ArrayList<>();
            for (SearchMessageMarker item : data.getVisibleResultsWithAds()) {
                if (item instanceof HotelResult) {
                    allIds.add(((HotelResult) item).getHotelId());
                }
            }

            // The job is queued on the caller's update builder, not on the returned data. The
            // caller must build and return that same builder for the lookup to run.
            updateBuilder.withJobToTrigger(new NoOrLowResultsSimilarJob(data.getSearchId(), allIds));
        }

        return updateDataBuilder.build();
    }

    final HotelSearchDataImpl.Builder toBuilder(HotelSearchDataImpl data) {
        return HotelSearchDataImpl.Builder.from(data);
    }

    /**
     * The store keeps the pair of searches, typed Object in StatefulDataStore.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public JobStateManager<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> getStateManager() {
        // The wildcard cast lets the compiler accept the conversion. Type arguments are erased, so
        // a store holding something else would only fail later, when a pair element is used.
        return (JobStateManager<Pair<HotelSearchDataImpl, HotelSearchDataImpl>>) (JobStateManager<?>) KoinJavaComponent.get(StatefulDataStore.class);
    }
}
