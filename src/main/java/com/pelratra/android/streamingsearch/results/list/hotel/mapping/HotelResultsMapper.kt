/*
 * Declares a single mapping step that turns a hotel search's data into adapter items for a list,
 * with four click callbacks that each receive the tapped view and a HotelResult.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchData

interface HotelResultsMapper {

    /**
     * The callbacks arrive as parameters, so each call's items are tied to the handlers passed in
     * that call; the meaning of the Int arguments is left to implementations.
     */
    fun map(
        search: HotelSearchData,
        resultClickAction: (View, HotelResult, Int, Int, VestigoStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelResult, Int, Int) -> Unit,
        priceAlertClickAction: (View, HotelResult, Int) -> Unit,
        resultRevealDealClickAction: (View, HotelResult, Int, Int) -> Unit
    ): List<AdapterItem>
}
