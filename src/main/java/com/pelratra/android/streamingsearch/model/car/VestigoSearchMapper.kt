/*
 * Turns a car search request and its locations into tracking form data; DefaultVestigoSearchMapper
 * implements it.
 */
package com.pelratra.android.streamingsearch.model.car

import com.pelratra.android.appbase.tracking.CarSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormDataLocation

interface VestigoSearchMapper {
    fun mapToVestigoCarSearchFormData(
        request: StreamingCarSearchRequest,
        isSameDropOff: Boolean
    ): CarSearchFormData

    fun createVestigoLocation(params: CarSearchLocationParams): SearchFormDataLocation
}
