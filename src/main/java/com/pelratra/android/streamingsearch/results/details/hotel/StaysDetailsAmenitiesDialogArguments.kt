package com.pelratra.android.streamingsearch.results.details.hotel

import android.os.Parcelable
import com.pelratra.android.streamingsearch.model.hotel.modular.AmenityType
import kotlinx.parcelize.Parcelize

/**
 * What the amenities dialog shows: the stay's amenities with their icons and its amenity groups.
 * isPromoted makes the dialog list the amenities as text instead of with icons.
 */
@Parcelize
data class StaysDetailsAmenitiesDialogArguments(
    val isPromoted: Boolean,
    val iconAmenities: List<IconAmenity>,
    val categories: List<Category>,
) : Parcelable {

    @Parcelize
    data class IconAmenity(val name: String, val iconDrawable: AmenityType) : Parcelable

    @Parcelize
    data class Category(val name: String, val amenities: List<String>) : Parcelable
}
