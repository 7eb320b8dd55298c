/*
 * Declares how a streaming search state is broadcast as a filter update, with the intent action
 * and extra keys shared by senders inside the module.
 */
package com.pelratra.android.filterselection

import com.pelratra.android.streamingsearch.service.StreamingSearchState

/**
 * A broadcaster for sending filter changes.
 */
interface FilterSelectionBroadcaster {

    fun broadcastFilterUpdate(streamingSearchState: StreamingSearchState<*>?)

    companion object {

        // LocalFilterSelectionBroadcaster puts the search id, filter data and request under the
        // keys below.
        internal const val ACTION_BROADCAST_FILTER_SELECTIONS = "FilterSelectionBroadcaster.ACTION_BROADCAST_FILTER_SELECTIONS"
        internal const val INTENT_KEY_SEARCH_ID = "FilterSelectionBroadcaster.INTENT_KEY_SEARCH_ID"
        internal const val INTENT_KEY_FILTER_DATA = "FilterSelectionBroadcaster.INTENT_KEY_FILTER_DATA"
        internal const val INTENT_KEY_REQUEST = "FilterSelectionBroadcaster.INTENT_KEY_REQUEST"
    }
}
