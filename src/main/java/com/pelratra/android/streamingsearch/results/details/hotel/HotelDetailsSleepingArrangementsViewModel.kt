/*
 * Turns a hotel's modular response into sleeping-space items for a RecyclerView, along with the
 * flexbox layout manager and separator decoration used to show them. Items come only from the
 * first rental unit. Each sleeping space with a bed list becomes a space item, each bed type with
 * a code becomes a bed arrangement, and each bed adds one icon. Items and visibility are set once
 * in init, and visibility is GONE when there are no items.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.model.hotel.modular.BedType
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularRentalInformation
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse
import com.pelratra.android.streamingsearch.model.hotel.modular.StayBedType

class HotelDetailsSleepingArrangementsViewModel(hotelModularResponse: HotelModularResponse?) {

    val items: List<SleepingArrangementSpaceViewModel>?
    val visibility: Int

    /**
     * Adds one icon per bed, so a count of 2 gives two icons and a count of zero or below gives
     * none. An icon is null when BedType.fromApiKey finds no match for the code.
     */
    private fun getBedIcons(bedType: StayBedType): List<HotelDetailsBedIconViewModel> = ArrayList<HotelDetailsBedIconViewModel>().also { list ->
        val bedCount = bedType.count
        if (bedCount > 0) {
            repeat(bedCount) {
                // A null code returns the list at once from getBedIcons; getBedTypes already drops
                // bed types without a code.
                bedType.code?.let { bedCode ->
                    list.add(HotelDetailsBedIconViewModel(BedType.fromApiKey(bedCode)?.icon))
                } ?: return list
            }
        }
    }

    private fun getBedTypes(bedTypes: List<StayBedType>): List<BedArrangementViewModel> = bedTypes.mapNotNull {
        it.code?.let { _ ->
            BedArrangementViewModel(getBedIcons(it), it.localizedDescription)
        }
    }

    /**
     * A null anywhere along the chain, including a missing first unit, gives null items. Spaces
     * without a bed list are dropped.
     */
    private fun getRentalSleepingSpaces(rentalInformation: HotelModularRentalInformation?): List<SleepingArrangementSpaceViewModel>? = rentalInformation?.units?.firstOrNull()?.sleepingSpaces?.mapNotNull { (title, bedTypes) ->
        bedTypes?.let {
            SleepingArrangementSpaceViewModel(title, getBedTypes(it))
        }
    }

    fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager = FlexboxLayoutManager(context).apply {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
    }

    /**
     * Gives a single separator decoration drawn on both axes, or an empty list if the drawable
     * cannot be loaded.
     */
    fun getRecyclerViewItemDecorations(context: Context): List<FlexboxItemDecoration> = AppCompatResources.getDrawable(context, R.drawable.stay_details_sleeping_arrengement_space_separator)?.let {
        FlexboxItemDecoration(context).apply {
            setOrientation(FlexboxItemDecoration.BOTH)
            setDrawable(it)
        }.let { listOf(it) }
    } ?: emptyList()

    init {
        items = getRentalSleepingSpaces(hotelModularResponse?.rentalInformation)
        visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
