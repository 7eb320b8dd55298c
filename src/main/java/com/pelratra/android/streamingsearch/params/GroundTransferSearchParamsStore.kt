package com.pelratra.android.streamingsearch.params

import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import g.b.m.b.d0

/**
 * Saves a submitted ground transfer search and returns the same request it was given.
 */
interface GroundTransferSearchParamsStore {
    fun invalidateComponentId()
    fun storeSubmittedSearchParams(searchRequest: StreamingGroundTransportationSearchRequest?): d0<StreamingGroundTransportationSearchRequest?>
}
