/*
 * Moves the user's search (the first slot of the state pair) into a client-side expired status,
 * unless that search already carries an UNEXPECTED fatal error. An instasearch status maps to
 * INSTASEARCH_CLIENT_EXPIRED and a full-search status maps to SEARCH_CLIENT_EXPIRED. When a status
 * matches, the search expiration is cleared and refresh is turned off. When nothing matches, an
 * empty update comes back.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

import com.pelratra.android.core.jobs.stateful.JobStateUpdate;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.streamingsearch.service.FatalErrorType;

public class ClientSearchExpiredJob extends BaseHotelSearchJob {

    ClientSearchExpiredJob() {
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialState) {
        HotelSearchState targetState = null;
        // With an UNEXPECTED fatal the switch is skipped, so targetState stays null and the method
        // returns an empty update.
        if (initialState.first.getFatal() != FatalErrorType.UNEXPECTED) {
            HotelSearchState initialUiState = initialState.first.getStatus();
            switch (initialUiState) {
                case INSTASEARCH_FINISHED:
                case INSTASEARCH_REQUESTED:
                    targetState = HotelSearchState.INSTASEARCH_CLIENT_EXPIRED;
                    break;
                case SEARCH_FINISHED:
                case SEARCH_REQUESTED:
                case SEARCH_FIRST_PHASE_FINISHED:
                case REPOLL_REQUESTED:
                    targetState = HotelSearchState.SEARCH_CLIENT_EXPIRED;
                    break;
                // Any other status, such as one that is already expired, leaves targetState null.
                default:
                    break;
            }
        }

        // The builder gets no state data and no follow-up job, so the current state is left
        // untouched.
        if (targetState == null) {
            return JobStateUpdate.<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> builder()
                    .build();
        }

        // Clear the search expiration and mark the search as expired on the client.
        return JobStateUpdate.<Pair<HotelSearchDataImpl, HotelSearchDataImpl>>builder(Pair.create(toBuilder(initialState.first)
                .withSearchExpiration(null)
                .withStatus(targetState)
                .withRefreshUpdate(false)
                .build(), null)).build();
    }
}
