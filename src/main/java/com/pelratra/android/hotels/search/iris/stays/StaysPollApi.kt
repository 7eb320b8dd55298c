package com.pelratra.android.hotels.search.iris.stays

import com.pelratra.android.core.session.IrisCheck
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import g.b.m.b.d0
import l.a0.a
import l.a0.o

internal interface StaysPollApi {

    /**
     * The jsonFeatures query is fixed in the path, so every poll asks for NumericPrices.
     */
    @IrisCheck
    @o("/i/api/search/v1/hotels/poll?jsonFeatures=NumericPrices")
    fun poll(@a request: IrisHotelSearchRequest): d0<IrisHotelSearchResponse>
}
