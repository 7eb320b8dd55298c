package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

/**
 * Featured amenities data of a hotel
 *
 * @param amenities      list of amenity models to show
 * @param showMore       whether a link to show more amenities should be shown
 * @param displayCount  total displayable amenities for this property
 */
data class IrisFeaturedAmenities(

    @SerializedName("amenities")
    val amenities: List<IrisAmenity>? = null,

    @SerializedName("showMore")
    val showMore: Boolean,

    @SerializedName("displayCount")
    val displayCount: Int,

) {

    // String form reported under the Iris response model name
    override fun toString(): String =
        "IrisHotelSearchResponseResultFeaturedAmenities(amenities=" + amenities + ", showMore=" + showMore +
            ", displayCount=" + displayCount + ")"
}
