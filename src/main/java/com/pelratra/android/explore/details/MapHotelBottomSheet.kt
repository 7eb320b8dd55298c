/*
 * Shows a hotel result as a card in the explore map's bottom-sheet list. It reuses HotelCard's
 * binding and click handling, but with its own layout and a no-hotel placeholder image. Each click
 * is first reported to the injected tracker with the card's position and hotel id, then passed on
 * to HotelCard.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.View
import com.pelratra.android.appbase.tracking.ExploreBottomSheetTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.results.list.hotel.card.HotelCard
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MapHotelBottomSheet(
    position: Int,
    application: Application,
    result: HotelResult,
    roomCount: Int,
    currencyCode: String,
    isStarsProhibited: Boolean,
    request: StaysSearchRequest,
    searchId: String?,
    sortingTrackingLabel: String?,
    cardWidthPercent: Int,
    hotelSelectedCallback: (view: View, result: HotelResult, position: Int) -> Unit
) : HotelCard(
    position,
    application,
    result,
    roomCount,
    currencyCode,
    isStarsProhibited,
    request,
    searchId,
    sortingTrackingLabel,
    hotelSelectedCallback,
    cardWidthPercent,
    IMAGE_PLACE_HOLDER
), AdapterItem, KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so a tracker definition must be registered before
     * the first click.
     */
    private val vestigoExploreTracker: ExploreBottomSheetTracker by inject()

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.explore_map_bottom_sheet_hotel, 86)

    override fun hotelClicked(view: View) {
        // Tracked before delegating, so the event is sent ahead of whatever hotelSelectedCallback
        // then does with the click.
        vestigoExploreTracker.trackExploreBottomSheetHotelsClickAction(position, result.hotelId)
        super.hotelClicked(view)
    }

    companion object {
        private val IMAGE_PLACE_HOLDER = R.drawable.no_hotel_placeholder
    }
}
