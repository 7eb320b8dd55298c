/*
 * Lets the user pick a place category inside a place row. One LiveData flag, placeTypesExpanded,
 * drives the label, the arrow icon and the selected-type icon through map transformations. Tapping
 * the expander flips the flag. Choosing an option writes placeType, collapses the list and reports
 * the change only if it differs from the item's stored type.
 */
package com.pelratra.android.guides.ui.details.place

import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem
import com.pelratra.android.guides.ui.entries.places.edit.PlaceTypeItemViewModel
import org.koin.core.component.KoinComponent

internal class PlaceTypeRow(
    item: GuideDetailPlaceItem,
    openPlaceAction: (String) -> Unit,
    isSelected: Boolean = false,
    isRoadTrip: Boolean = false,
    placeNumber: String,
    @LayoutRes private val layoutId: Int,
    roadTripBottomVerticalLineVisible: Boolean = false,
    editable: Boolean,
    changeDescriptionAction: ((EditablePlace) -> Unit)? = null,
    val changeCategoryAction: ((EditablePlace) -> Unit)? = null,
    guideKey: String,
    entry: GuideBookEntry,
) : EditablePlace(
    item, openPlaceAction, isSelected, isRoadTrip,
    placeNumber, editable, changeDescriptionAction, openMapAction = null, guideKey = guideKey,
    entry = entry, roadTripBottomVerticalLineVisible = roadTripBottomVerticalLineVisible
), KoinComponent {

    /**
     * The row starts collapsed, so the first label shows the current type rather than the hint.
     */
    val placeTypesExpanded = MutableLiveData<Boolean>(false)

    /**
     * This holds one editable option per GuidePlaceType. Picking one stores it, collapses the
     * list, then saves.
     */
    val items = GuidePlaceType.values().map { placeType ->
        PlaceTypeItemViewModel(placeType, smallVersion = true) { selectedPlaceType ->
            this@PlaceTypeRow.placeType = selectedPlaceType
            placeTypesExpanded.value = false
            savePlaceType()
        }
    }

    /**
     * While expanded the label shows the hint; while collapsed it shows the chosen type, or
     * OTHER's label when no type is set.
     */
    override val placeTypeLabel: LiveData<String> = Transformations.map(placeTypesExpanded) {
        i18NUtils.getString(
            if (it) R.string.GUIDE_PLACE_TYPE_HINT else placeType?.label ?: GuidePlaceType.OTHER.label
        )
    }

    val placeTypesExpanderIcon: LiveData<Int> = Transformations.map(placeTypesExpanded) {
        if (it) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
    }

    /**
     * Returns 0 while expanded, and the chosen type's icon, possibly null, while collapsed.
     */
    override val selectedPlaceTypeIcon: LiveData<Int?> = Transformations.map(placeTypesExpanded) {
        return@map if (it) 0 else placeType?.icon
    }

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(layout = layoutId, variableId = GuideBindingIds.model)

    override fun toggleSelected(): EditablePlace {
        TODO("not implemented")
    }

    private fun savePlaceType() {
        // Compares against the item's original type, so choosing that same type again never fires
        // the callback.
        if (placeType != item.placeType) changeCategoryAction?.invoke(this)
    }

    fun onTypesExpanderClick() {
        // false becomes true and true becomes false; a null value stays null.
        placeTypesExpanded.value = placeTypesExpanded.value?.not()
    }
}
