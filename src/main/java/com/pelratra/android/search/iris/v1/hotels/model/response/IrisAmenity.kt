package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

/**
 * One of the featured amenities offered by the hotel
 *
 * @param id              unique identifier for the amenity
 * @param localizedTitle  title of the amenity in the user's locale
 * @param localizedDescription description of amenity in user's locale
 * @param imageSrc        IrisUrl equivalent for amenity's image address
 */
data class IrisAmenity(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("localizedTitle")
    val localizedTitle: String? = null,

    @SerializedName("localizedDescription")
    val localizedDescription: String? = null,

    @SerializedName("imageSrc")
    val imageSrc: IrisUrl? = null

) {

    // String form reported under the Iris response model name
    override fun toString(): String =
        "IrisHotelSearchResponseResultFeaturedAmenity(id=" + id + ", localizedTitle=" + localizedTitle +
            ", localizedDescription=" + localizedDescription + ", imageSrc=" + imageSrc + ")"
}
