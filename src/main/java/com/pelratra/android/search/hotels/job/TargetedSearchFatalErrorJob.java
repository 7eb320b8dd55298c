/*
 * Marks a targeted search as finished with a fatal error, choosing the user's slot or the second
 * slot from the request's target as SearchResponseJob does. It tracks and reports the failure and
 * derives the fatal type from the throwable and the device's connectivity. The result goes back in
 * the matching slot, with the other slot left null.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.jobs.stateful.JobStateUpdate;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.SearchPollException;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker;

public class TargetedSearchFatalErrorJob extends FailureJob {

    private final StreamingHotelSearchRequest request;

    TargetedSearchFatalErrorJob(Throwable error, StreamingHotelSearchRequest request) {
        super(error);
        this.request = request;
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, @NonNull Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialData) {
        HotelSearchResultsTracker.onSearchFatal();

        final boolean isUserTarget = request.getTarget() == HotelListingSource.USER;

        HotelSearchDataImpl target = isUserTarget ? initialData.first : initialData.second;

        KayakLogger.crashlyticsNoContext(new SearchPollException(null, error));

        // The fatal type depends on whether the device is offline at the moment the job runs.
        final HotelSearchDataImpl.Builder updateDataBuilder =
                toBuilder(target)
                        .withRefreshUpdate(false)
                        .withFatal(FatalErrorType.fromThrowable(NetworkUtils.deviceIsOffline(context), error));

        // Only a search still in progress gets a finish time. A search that had already finished
        // keeps its original time, while its status is still set to SEARCH_FINISHED.
        if (target.getStatus() == HotelSearchState.SEARCH_REQUESTED || target.getStatus() == HotelSearchState.SEARCH_FIRST_PHASE_FINISHED) {
            updateDataBuilder.withFinishNanos(System.nanoTime());
        }
        updateDataBuilder.withStatus(HotelSearchState.SEARCH_FINISHED);

        final HotelSearchDataImpl result = updateDataBuilder.build();
        // The result fills only the slot that was read.
        return JobStateUpdate.builder(Pair.create(isUserTarget ? result : null, isUserTarget ? null : result)).build();
    }
}
