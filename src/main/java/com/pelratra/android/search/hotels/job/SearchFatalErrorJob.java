/*
 * Ends the user's search in the first slot after a fatal failure. The error is reported, tracked
 * and recorded as a fatal type, and the search is marked finished whatever status it had.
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

public class SearchFatalErrorJob extends FailureJob {

    private final StreamingHotelSearchRequest request;

    SearchFatalErrorJob(Throwable error, StreamingHotelSearchRequest request) {
        super(error);
        this.request = request;
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialData) {
        // The throwable is wrapped in SearchPollException before reporting and is passed as its
        // second argument.
        KayakLogger.crashlyticsNoContext(new SearchPollException(null, error));

        HotelSearchResultsTracker.onSearchFatal();

        // The fatal type depends on both the throwable and whether the device is offline when the
        // job runs, so the same error can map differently with and without a connection. The
        // finish time is stamped now.
        final HotelSearchDataImpl.Builder updateDataBuilder =
                toBuilder(initialData.first)
                        .withRefreshUpdate(false)
                        .withFatal(FatalErrorType.fromThrowable(NetworkUtils.deviceIsOffline(context), error))
                        .withStatus(HotelSearchState.SEARCH_FINISHED)
                        .withFinishNanos(System.nanoTime());

        // Only the user slot is filled; the second slot is left null.
        return JobStateUpdate.<Pair<HotelSearchDataImpl, HotelSearchDataImpl>>builder(Pair.create(updateDataBuilder.build(), null)).build();
    }
}
