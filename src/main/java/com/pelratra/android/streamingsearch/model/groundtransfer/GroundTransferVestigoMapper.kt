/*
 * Declares how ground transfer search parameters become origin and destination
 * SearchFormDataLocation values, and how a whole search request becomes
 * GroundTransferSearchFormData.
 */
package com.pelratra.android.streamingsearch.model.groundtransfer

import com.pelratra.android.appbase.tracking.GroundTransferSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormDataLocation

interface GroundTransferVestigoMapper {
    fun createVestigoDestinationLocation(destination: GroundTransferSearchParams): SearchFormDataLocation

    fun createVestigoOriginLocation(departure: GroundTransferSearchParams): SearchFormDataLocation

    fun mapToVestigoGroundTransferSearchFormData(request: StreamingGroundTransportationSearchRequest): GroundTransferSearchFormData
}
