/*
 * Handles a failed poll for either the user search or the other listing target, and writes the
 * fatal state back into the slot it read from. The error is counted in analytics and reported to
 * the crash logger before any state is built. The instasearch flag picks the path. An instasearch
 * resets to INSTASEARCH_FINISHED and drops filter and ad data. A full search goes to
 * SEARCH_FINISHED and may stamp a finish time.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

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

public class PollFatalErrorJob extends FailureJob {

    /**
     * Chosen when the job is created; this decides between the instasearch reset and the
     * full-search finish below.
     */
    private final boolean instasearch;
    private final StreamingHotelSearchRequest request;

    PollFatalErrorJob(Throwable throwable, boolean instasearch, StreamingHotelSearchRequest request) {
        super(throwable);
        this.instasearch = instasearch;
        this.request = request;
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialState) {
        HotelSearchResultsTracker.onSearchFatal();

        // A USER target reads and writes the first slot of the pair; any other target uses the
        // second slot.
        boolean isUserSearch = request.getTarget() == HotelListingSource.USER;

        HotelSearchDataImpl initialData = isUserSearch ? initialState.first : initialState.second;
        HotelSearchDataImpl fatalErrorData = null;

        KayakLogger.crashlyticsNoContext(new SearchPollException(null, error));
        HotelSearchDataImpl.Builder builder = toBuilder(initialData);
        builder.withRefreshUpdate(false)
                .withFatal(FatalErrorType.fromThrowable(NetworkUtils.deviceIsOffline(context), error));
        if (instasearch) {
            // Instasearch fatal errors also drop filter and ad details.
            builder.withStatus(HotelSearchState.INSTASEARCH_FINISHED)
                    .withCachedResultsAllowed(false)
                    .withFilter(null)
                    .withAdPositioningRules(null)
                    .withInlineAds(null)
                    .withNoOrLowSimilarResultIds(null)
                    .withFilterUsedToFindNoOrLowSimilarResults(null);
        } else {
            // The status becomes SEARCH_FINISHED whatever the previous status was.
            builder.withStatus(HotelSearchState.SEARCH_FINISHED);
            // Don't overwrite the finish time on a repoll.
            if (initialData.getStatus() != HotelSearchState.REPOLL_REQUESTED) {
                builder.withFinishNanos(System.nanoTime());
            }
        }
        fatalErrorData = builder.build();

        // For a USER target this yields (fatalErrorData, null); for any other target it yields
        // (null, fatalErrorData). No follow-up job is attached.
        return JobStateUpdate.builder(Pair.create(isUserSearch ? fatalErrorData : null, isUserSearch ? null : fatalErrorData)).build();
    }
}
