/*
 * Shows one hotel result as a card in the nearby-hotels carousel. It reuses HotelCard's rendering
 * with a carousel card width taken from resources, a no-hotel placeholder image and a fixed text
 * color. The secondary constructor takes currency, star restriction, request, search id and sort
 * tracking label from a nullable HotelSearchData; a null search leaves all five null.
 */
package com.pelratra.android.frontdoor.stays

import android.app.Application
import android.view.View
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.results.list.hotel.card.HotelCard
import org.koin.java.KoinJavaComponent

/**
 * The boolean passed to HotelCard is the negated flavor flag, looked up from Koin on each
 * construction. A FlavorChecker must therefore be registered before any card is built.
 */
class NearbyHotelItemViewModel private constructor(
    position: Int,
    app: Application,
    result: HotelResult,
    roomCount: Int,
    currencyCode: String?,
    starsProhibited: Boolean?,
    request: StaysSearchRequest?,
    searchId: String?,
    sortingOption: String?,
    hotelSelectedCallback: ((View, HotelResult, Int) -> Unit)?,
    cardWidthPercent: Int = app.resources.getInteger(R.integer.nearby_hotels_card_width_percentage),
    placeHolderResource: Int = R.drawable.no_hotel_placeholder,
) : HotelCard(
    position,
    app,
    result,
    roomCount,
    currencyCode,
    starsProhibited,
    request,
    searchId,
    sortingOption,
    hotelSelectedCallback,
    cardWidthPercent,
    placeHolderResource,
    KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo.not(),
    R.color.cheddar_text_black,
), AdapterItem {
    /**
     * Lets callers hand over the whole search. Sort is reduced to its tracking label here, so a
     * search without a sort passes a null label.
     */
    constructor(
        position: Int,
        app: Application,
        result: HotelResult,
        roomCount: Int,
        search: HotelSearchData?,
        hotelSelectedCallback: ((View, HotelResult, Int) -> Unit)?
    ) : this(
        position,
        app,
        result,
        roomCount,
        search?.currencyCode,
        search?.isStarsProhibited,
        search?.request,
        search?.searchId,
        search?.sort?.trackingLabel,
        hotelSelectedCallback
    )

    // 86 is the data binding variable id
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.front_door_nearby_hotel_item, 86)
}
