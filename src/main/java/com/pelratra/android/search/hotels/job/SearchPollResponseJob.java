/*
 * Handles one poll result of an instant search on the user's slot. It moves the status from
 * INSTASEARCH_REQUESTED to finished or expired, or leaves it requested while more results are due.
 * It resets instant-search extras such as the filter, inline ads and similar-result data. While
 * the search stays open it queues a PollJob; any status other than INSTASEARCH_REQUESTED makes the
 * job a no-op.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.jobs.stateful.JobStateUpdate;
import com.pelratra.android.search.hotels.filters.model.filterstate.HotelFilterState;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.streamingsearch.service.StreamingSearchHelper;
import org.koin.java.KoinJavaComponent;

public class SearchPollResponseJob extends BaseHotelSearchJob {

    private final StreamingHotelSearchRequest request;
    private final HotelPollResponse response;
    private final ApiVersion filterHistory;

    SearchPollResponseJob(StreamingHotelSearchRequest request, HotelPollResponse response, ApiVersion filterHistory) {
        this.request = request;
        this.response = response;
        this.filterHistory = filterHistory;
    }

    /**
     * Built without a response, in which case handle closes the instant search and queues no
     * further poll.
     */
    SearchPollResponseJob(StreamingHotelSearchRequest request, ApiVersion filterHistory) {
        this.request = request;
        this.response = null;
        this.filterHistory = filterHistory;
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, @NonNull Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialData) {
        final HotelSearchDataImpl userData = initialData.first;

        final JobStateUpdate.JobStateUpdateBuilder<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> updateBuilder = JobStateUpdate.builder();

        final HotelSearchState state = userData.getStatus();
        // A result that arrives after the search has left the requested status, for example after
        // it finished, is ignored with an empty update.
        if (state != HotelSearchState.INSTASEARCH_REQUESTED) {
            return updateBuilder.build();
        }

        final HotelSearchDataImpl.Builder updateDataBuilder =
                toBuilder(userData)
                        .withRefreshUpdate(false)
                        .withFatal(null);

        HotelSearchState updateState = state;
        if (response != null) {
            updateDataBuilder.withPollResponse(response);
            // A successful but incomplete response keeps INSTASEARCH_REQUESTED, so polling
            // continues. Either way, a successful response resets the search expiration to its
            // default.
            if (response.isSuccessful()) {
                updateState = response.isSearchComplete() ? HotelSearchState.INSTASEARCH_FINISHED : state;
                updateDataBuilder.withDefaultSearchExpiration();
            } else if (response.getErrorDetails() != null && response.getErrorDetails().isSearchExpiredError()) {
                updateState = HotelSearchState.INSTASEARCH_EXPIRED;
            } else {
                updateState = HotelSearchState.INSTASEARCH_FINISHED;
                updateDataBuilder.withFatal(FatalErrorType.UNEXPECTED);
            }

            updateDataBuilder.withStatus(updateState);
        } else {
            // With no response there is nothing more to poll for, so the search is closed.
            updateDataBuilder.withStatus(HotelSearchState.INSTASEARCH_FINISHED);
        }

        // clear instant search related stuff
        updateDataBuilder
                .withCachedResultsAllowed(false)
                .withFilter(null)
                .withAdPositioningRules(null)
                .withInlineAds(null)
                .withNoOrLowSimilarResultIds(null)
                .withFilterUsedToFindNoOrLowSimilarResults(null);

        final HotelSearchDataImpl updatedUserData = updateDataBuilder.build();

        // Every status except INSTASEARCH_FINISHED polls again, so both an incomplete successful
        // response and an expired one queue a PollJob. The check reads the built data, after the
        // branches above have set the status.
        if (this.response != null && updatedUserData.getStatus() != HotelSearchState.INSTASEARCH_FINISHED) {
            String searchId = response.getSearchId();
            // The filter was cleared above, so this JSON holds no location, only the units that
            // the app configuration reports as metric or not.
            final String filterJson = new Gson().toJson(new HotelFilterState(((AppConfig) KoinJavaComponent.get(AppConfig.class)).isMetric()));

            // The PollJob gets the response's search id and the delay from getPollDelayOrDefault
            // for this response, and it passes true where SearchResponseJob passes false.
            updateBuilder.withJobToTrigger(
                    new PollJob(searchId,
                            filterJson,
                            request,
                            true,
                            StreamingSearchHelper.getPollDelayOrDefault(this.response),
                            filterHistory,
                            false));
        }

        // The update always carries the new user data with a null second slot, even when no poll
        // is queued.
        updateBuilder.withNewStateData(Pair.create(updatedUserData, null));

        return updateBuilder.build();
    }
}
