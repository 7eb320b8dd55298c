/*
 * Turns a failed instasearch into a finished fatal state on the user search, which is the first
 * slot of the state pair. It records the failure with analytics and reports it to the crash
 * logger. It then rebuilds the first slot with a fatal type derived from the error and marks the
 * instasearch finished. It also disallows cached results and drops the filter, ad and
 * no-or-low-similar-result data. The returned update carries only that state data and attaches no
 * follow-up job.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.jobs.stateful.JobStateUpdate;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.SearchPollException;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker;

/**
 * Follow-up job that should be triggered in response to an error during an instasearch.
 */
public class InstasearchFatalErrorJob extends FailureJob {

    private final StreamingHotelSearchRequest request;

    InstasearchFatalErrorJob(Throwable throwable, StreamingHotelSearchRequest request) {
        super(throwable);
        this.request = request;
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialState) {
        // The fatal is counted on every call, before the current status is checked, so a late
        // error is still tracked.
        HotelSearchResultsTracker.onSearchFatal();

        // error is the inherited failure field; it is wrapped without a message and sent to crash
        // reporting.
        KayakLogger.crashlyticsNoContext(new SearchPollException(null, error));

        HotelSearchDataImpl initialData = initialState.first;

        HotelSearchDataImpl.Builder builder;
        // The fatal type depends on whether the device is offline, so the same throwable can
        // produce a different FatalErrorType when there is no connection.
        builder = toBuilder(initialData)
                .withRefreshUpdate(false)
                .withFatal(FatalErrorType.fromThrowable(NetworkUtils.deviceIsOffline(context), error))
                .withStatus(HotelSearchState.INSTASEARCH_FINISHED)
                .withCachedResultsAllowed(false)
                // Filter and ad details are dropped from the fatal error state.
                .withFilter(null)
                .withAdPositioningRules(null)
                .withInlineAds(null)
                .withNoOrLowSimilarResultIds(null)
                .withFilterUsedToFindNoOrLowSimilarResults(null);
        HotelSearchDataImpl fatalErrorData = builder.build();

        // Only the first slot is filled; the second is left null and no job is attached.
        return JobStateUpdate.<Pair<HotelSearchDataImpl, HotelSearchDataImpl>>builder(Pair.create(fatalErrorData, null)).build();
    }
}
