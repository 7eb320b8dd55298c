/*
 * Contract for storing a submitted ground-transfer request, emitted back through a Single, and for
 * invalidating a component id.
 */
package com.pelratra.android.streamingsearch.params

import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import io.reactivex.rxjava3.core.Single

interface GroundTransferSearchParamsStore {
    fun invalidateComponentId()
    fun storeSubmittedSearchParams(searchRequest: StreamingGroundTransportationSearchRequest?): Single<StreamingGroundTransportationSearchRequest>
}
