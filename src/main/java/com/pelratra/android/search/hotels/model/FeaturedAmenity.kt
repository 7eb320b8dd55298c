/*
 * Holds one featured amenity's id, localized title and description, and image, all of them
 * optional. Its toString reports it under a longer response type name.
 */
package com.pelratra.android.search.hotels.model

import com.pelratra.android.core.iris.IrisUrl

data class FeaturedAmenity(
    val id: String? = null,
    val localizedTitle: String? = null,
    val localizedDescription: String? = null,
    val imageSrc: IrisUrl? = null,
) {
    override fun toString(): String =
        "HotelSearchResponseResultFeaturedAmenity(id=$id, localizedTitle=$localizedTitle, localizedDescription=$localizedDescription, imageSrc=$imageSrc)"
}
