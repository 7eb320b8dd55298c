/*
 * Applies a fetched inline-ads response, the positioning rules plus the ads themselves, to the
 * user's search in the first slot. It acts only when the response's search id matches the current
 * search and that search is in a status that can still show results; otherwise it changes nothing.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

import com.pelratra.android.core.jobs.stateful.JobStateUpdate;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAdsResponse;

public class InlineAdsResponseJob extends BaseHotelSearchJob {

    private final InlineAdsResponse inlineAdResponse;
    private final String searchId;

    InlineAdsResponseJob(InlineAdsResponse inlineAdResponse, String searchId) {
        this.inlineAdResponse = inlineAdResponse;
        this.searchId = searchId;
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialData) {
        // The id check drops ads that arrive after the user has started another search. The status
        // list admits requested, first-phase-finished, finished, repoll-requested and
        // client-expired searches; any other status, such as an instant search, gets no ads.
        if (initialData.first.getSearchId() != null && searchId.equals(initialData.first.getSearchId()) &&
                (initialData.first.getStatus() == HotelSearchState.SEARCH_REQUESTED ||
                        initialData.first.getStatus() == HotelSearchState.SEARCH_FINISHED ||
                        initialData.first.getStatus() == HotelSearchState.REPOLL_REQUESTED ||
                        initialData.first.getStatus() == HotelSearchState.SEARCH_CLIENT_EXPIRED ||
                        initialData.first.getStatus() == HotelSearchState.SEARCH_FIRST_PHASE_FINISHED)) {
            // Only the user slot is filled; the second slot is left null.
            return JobStateUpdate.<Pair<HotelSearchDataImpl, HotelSearchDataImpl>>builder(Pair.create(
                    toBuilder(initialData.first)
                            .withAdPositioningRules(inlineAdResponse.getPositioningRules().getPositioningRules())
                            .withInlineAds(inlineAdResponse.getInlineAds())
                            .build(),
                    null
            )).build();
        } else {
            // An empty update with no new data and no jobs, so a mismatched or late response is
            // ignored.
            return JobStateUpdate.<Pair<HotelSearchDataImpl, HotelSearchDataImpl>>builder().build();
        }
    }
}
