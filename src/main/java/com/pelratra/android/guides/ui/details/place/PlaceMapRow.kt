/*
 * Builds the map-list row for a place on top of EditablePlace, with editing turned off. From the
 * optional road-trip POI it derives whether the deals button or the address is shown. A deals
 * click sends a stay event only when a location id is present, and an address click opens the map
 * with the best address known. Every value is fixed at construction, so toggleSelected returns a
 * new row instead of changing this one.
 */
package com.pelratra.android.guides.ui.details.place

import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.models.GuidePlaceProvider
import com.pelratra.android.guides.models.PoiCategory
import com.pelratra.android.guides.models.RoadTripPoi
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem

internal class PlaceMapRow constructor(
    item: GuideDetailPlaceItem,
    openPlaceAction: (placeId: String) -> Unit,
    isSelected: Boolean = false,
    isRoadTrip: Boolean,
    placeNumber: String,
    isPoi: Boolean = false,
    openPlaceEditAction: ((GuideDetailPlaceItem) -> Unit)? = null,
    openMapAction: ((LatLng, String, Uri?) -> Unit)? = null,
    poiCategory: PoiCategory? = null,
    entry: GuideBookEntry? = null,
    private val roadTripPoi: RoadTripPoi? = null,
    val onViewDealClickedAction: ((GuideDetailEvents.GuideStayEvent) -> Unit)? = null,
    val locationId: String? = null,
) :
    EditablePlace(
        item, openPlaceAction, isSelected, isRoadTrip,
        placeNumber, editable = false, openPlaceEditAction = openPlaceEditAction,
        openMapAction = openMapAction, poiCategory = poiCategory, entry = entry, isPoi = isPoi
    ) {


    /**
     * With no road-trip POI the comparison is simply false.
     */
    private val isKayakHotel = roadTripPoi?.placeSource == GuidePlaceProvider.KAYAK_HOTEL

    /**
     * The deals button needs both a POI row and a POI from the hotel provider checked above.
     */
    val viewDealsVisible = isKayakHotel && isPoi

    /**
     * Road trips show the address unless the deals button takes its place: a road trip with a
     * deal-eligible POI gives false, and any other road trip gives true.
     */
    val mapAddressVisible = isRoadTrip && !viewDealsVisible

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(
        layout = R.layout.guides_detail_map_item_place,
        variableId = GuideBindingIds.model
    )

    fun onViewDealsClicked() {
        // Without a location id the click does nothing; when present, it becomes the event's
        // cityId.
        locationId?.let {
            onViewDealClickedAction?.invoke(GuideDetailEvents.GuideStayEvent(placeId = item.id, placeName = item.placeName, cityId = it))
        }
    }

    override fun toggleSelected(): PlaceMapRow {
        // The copy flips only the selection. POI, deal and category data carry over; the edit
        // action is reset.
        return PlaceMapRow(
            item = item,
            openPlaceAction = openPlaceAction,
            isSelected = !isSelected,
            isRoadTrip = isRoadTrip,
            placeNumber = placeNumber,
            isPoi = isPoi,
            openPlaceEditAction = null,
            openMapAction = openMapAction,
            poiCategory = poiCategory,
            entry = entry,
            roadTripPoi = roadTripPoi,
            onViewDealClickedAction = onViewDealClickedAction,
            locationId = locationId,
        )

    }

    // Prefers the entry's stored address and coordinates, falling back to the place item's own.
    val onAddressClicked: View.OnClickListener = View.OnClickListener {
        val placeAddress = entry?.placeAddress
        // Latitude and longitude fall back one at a time, so an entry that has an address but no
        // coordinates still uses the item's lat and lng.
        val innerLat = placeAddress?.latLng?.lat ?: item.lat
        val innerLng = placeAddress?.latLng?.lon ?: item.lng
        val address = placeAddress?.address ?: item.formattedAddress
        // The URI is null when the entry has no place URL, and nothing happens at all if no map
        // action was supplied.
        openMapAction?.invoke(LatLng(innerLat, innerLng), address, placeAddress?.googlePlaceUrl?.toUri())
    }
}
