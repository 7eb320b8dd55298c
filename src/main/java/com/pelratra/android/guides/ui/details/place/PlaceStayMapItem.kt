/*
 * Shows the same stay data and click behaviour as PlaceStayItem, but bound to the map stay layout
 * instead of the road-trip list layout. It passes no description-change action and leaves the
 * road-trip bottom line hidden, relying on the parent's defaults for both.
 */
package com.pelratra.android.guides.ui.details.place

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem
import org.koin.core.component.KoinComponent

class PlaceStayMapItem(
    item: GuideDetailPlaceItem,
    openPlaceAction: (String) -> Unit,
    isSelected: Boolean = false,
    isRoadTrip: Boolean = false,
    placeNumber: String,
    editable: Boolean,
    onViewDealClickedAction: ((GuideDetailEvents.GuideStayEvent) -> Unit)? = null,
    guideKey: String,
    entry: GuideBookEntry,
    locationId: String
) : PlaceStayItem(
    item = item,
    openPlaceAction = openPlaceAction,
    isSelected = isSelected,
    isRoadTrip = isRoadTrip,
    placeNumber = placeNumber,
    editable = editable,
    onViewDealClickedAction = onViewDealClickedAction,
    guideKey = guideKey,
    entry = entry,
    locationId = locationId
),
    KoinComponent {

    /**
     * Only the layout differs from the parent; the same model binding variable is used, so the map
     * layout reads the same properties.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            GuideResources.layout.guides_detail_map_stay_item_place,
            GuideBindingIds.model
        )
}
