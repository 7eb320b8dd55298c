/*
 * Wraps a guide place item as a list row. It copies the item's display fields once at construction
 * and exposes click listeners that route to the callbacks passed in. Road trip and POI flags
 * decide whether the place number shows and whether a map card opens the place or its editor.
 * Subclasses supply the layout binding and the selection toggle.
 */
package com.pelratra.android.guides.ui.details.place

import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.models.PoiCategory
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class EditablePlace(
        item: GuideDetailPlaceItem,
        val openPlaceAction: (String) -> Unit,
        var isSelected: Boolean = false,
        val isRoadTrip: Boolean,
        val placeNumber: String,
        val editable: Boolean,
        private val changeDescriptionAction: ((EditablePlace) -> Unit)? = null,
        val openMapAction: ((LatLng, String, Uri?) -> Unit)? = null,
        val guideKey: String? = null,
        val entry: GuideBookEntry? = null,
        val roadTripBottomVerticalLineVisible: Boolean = false,
        val isPoi: Boolean = false,
        val openPlaceEditAction: ((GuideDetailPlaceItem) -> Unit)? = null,
        val poiCategory: PoiCategory? = null
) : DetailRow<GuideDetailPlaceItem>(item), AdapterItem, KoinComponent {

    /**
     * Resolved lazily through Koin, but first read by the placeTypeLabel initializer, so Koin must
     * be running when an instance is built.
     */
    val i18NUtils: LocalizedStrings by inject()

    val placeName = item.placeName
    val description = MutableLiveData(item.description)
    val isClickable = editable
    /**
     * 0 stands in as the value for no icon when the row is not editable.
     */
    val editIconResId = if (editable) GuideResources.Drawables.ic_guide_edit else 0
    val address = item.formattedAddress
    val mapDescriptionVisible = !isRoadTrip
    val pictureUrl = item.pictureUrl
    val latitude = item.lat
    val longitude = item.lng
    val mapPin = item.mapPin
    val mapPinSelected = item.mapPinSelected
    val imagePlaceholderResId = GuideResources.Drawables.guides_place_placeholder
    /**
     * Example: a road trip stop that is not a POI shows its number; a POI in a road trip, or any
     * place outside one, does not.
     */
    val isPlaceNumberVisible = isRoadTrip && !isPoi

    var placeType: GuidePlaceType? = item.placeType

    /**
     * Computed once from placeType at construction, falling back to the OTHER label when it is
     * null; later assignments to placeType do not refresh it unless a subclass overrides it.
     */
    open val placeTypeLabel: LiveData<String> =
        MutableLiveData(i18NUtils.getString(placeType?.label ?: GuidePlaceType.OTHER.label))

    open val selectedPlaceTypeIcon: LiveData<Int?> = MutableLiveData(placeType?.icon)

    /**
     * POIs go to the edit callback with the whole item, and nothing happens if no callback was
     * given; other places open by id.
     */
    val onMapCardClicked = View.OnClickListener {
        if (isPoi) {
            openPlaceEditAction?.invoke(item)
        } else {
            openPlaceAction(item.id)
        }
    }

    val onPlaceClicked = View.OnClickListener {
        openPlaceAction(id)
    }

    override val id: String
        get() = item.id

    abstract override fun getBindingGenerator(): AdapterItem.BindingGenerator

    abstract fun toggleSelected(): EditablePlace

    fun onDescriptionClicked() {
        changeDescriptionAction?.invoke(this)
    }
}
