package com.pelratra.android.streamingsearch.params

import android.content.Context
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.serverproperties.StaysPropertyType
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest

/**
 * Provides ability to persist a form's state.
 */
interface SearchRequestHandler {

    /**
     * Persist the current or passed in request(s).
     *
     * @param context the context
     */
    fun onFlightsRequestSubmitted(context: Context, request: StreamingFlightSearchRequest)

    /**
     * Persist the current or passed in request(s).
     *
     * @param context the context
     */
    fun onCarsRequestSubmitted(context: Context, request: StreamingCarSearchRequest)

    /**
     * Persist the current or passed in request(s).
     *
     * @param context the context
     */
    fun onPackagesRequestSubmitted(context: Context, request: StreamingPackageSearchRequest)

    /**
     * Persist the current or passed in request(s).
     *
     * @param context the context
     */
    fun onGroundTransferRequestSubmitted(context: Context, request: StreamingGroundTransportationSearchRequest)


    /**
     * Persist the current or passed in request(s).
     *
     * @param context             the context
     */
    fun persistStaysRequest(
        context: Context, location: StaysSearchRequestLocation?, dates: HotelSearchRequestDates,
        ptc: HotelSearchRequestPTC, deepLinkFilterState: String?, target: HotelListingSource,
        pinnedResultId: String?, pageType: SearchPageType,
        propertyTypes: List<StaysPropertyType>? = null,
    )

    /**
     * Invalidate the flights search request component id.
     */
    fun invalidateComponentId()
}
