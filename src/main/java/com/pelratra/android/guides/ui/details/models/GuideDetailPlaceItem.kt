package com.pelratra.android.guides.ui.details.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.models.GuidePlaceProvider

/**
 * A place of a guide (or a point of interest along a road trip) as the guide details list and map
 * show it: where it is, what kind of place it is, and its icons and pins.
 */
data class GuideDetailPlaceItem(
        override val id: String,
        val itineraryItemKey: String = "",
        val lat: Double,
        val lng: Double,
        val description: String,
        val name: String,
        val address: String = "",
        @DrawableRes val icon: Int,
        @DrawableRes val pin: Int,
        @DrawableRes val pinSelected: Int,
        @StringRes val placeTypeLabel: Int,
        val imageUrl: String?,
        val imageAuthor: String? = null,
        val placeType: GuidePlaceType?,
        val placeSource: GuidePlaceProvider?
) : GuideDetailItem(id) {

    val placeName: String
        get() = name

    val formattedAddress: String
        get() = address

    val pictureUrl: String?
        get() = imageUrl

    val pictureAttribution: String?
        get() = imageAuthor

    @get:DrawableRes
    val mapPin: Int
        get() = pin

    @get:DrawableRes
    val mapPinSelected: Int
        get() = pinSelected
}
