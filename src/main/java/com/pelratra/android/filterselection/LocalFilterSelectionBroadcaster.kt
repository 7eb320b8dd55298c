/*
 * Packs the search id, a copy of the poll response's filter data and, for flight searches, the
 * request into an intent. It then sends the intent through LocalBroadcastManager, so it reaches
 * receivers only within the app process.
 */
package com.pelratra.android.filterselection

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelratra.android.search.filters.model.StreamingFilterData
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.service.StreamingSearchState
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState

/**
 * A local broadcaster of filter selection changes.
 */
class LocalFilterSelectionBroadcaster(private val applicationContext: Context) : FilterSelectionBroadcaster {

    override fun broadcastFilterUpdate(streamingSearchState: StreamingSearchState<*>?) {

        // Nothing is sent when the state, its poll response, the search id or the filter data is
        // missing.
        if(streamingSearchState == null) {
            return
        }
        val pollResponse: StreamingPollResponse = streamingSearchState.pollResponse ?: return

        val searchId: String? = pollResponse.searchId
        // The intent carries deepCopy's result rather than the poll response's own object.
        val filterData: StreamingFilterData? = pollResponse.filterData?.deepCopy()
        // Non-flight states leave request null, and that null is still put as an extra.
        val request: StreamingFlightSearchRequest? = (streamingSearchState as? FlightSearchState)?.request

        if (searchId == null || filterData == null) {
            return
        }

        val broadcast = Intent(FilterSelectionBroadcaster.ACTION_BROADCAST_FILTER_SELECTIONS)
        broadcast.putExtra(FilterSelectionBroadcaster.INTENT_KEY_SEARCH_ID, searchId)
        broadcast.putExtra(FilterSelectionBroadcaster.INTENT_KEY_FILTER_DATA, filterData)
        broadcast.putExtra(FilterSelectionBroadcaster.INTENT_KEY_REQUEST, request)

        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadcast)
    }
}
