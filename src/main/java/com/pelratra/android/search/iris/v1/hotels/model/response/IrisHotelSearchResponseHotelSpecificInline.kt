/*
 * Gson fills this hotel detail block from a search response, and its getters adapt the raw fields
 * to HotelInlineInfo. They choose a location, and they take the verdict, numeric score and amenity
 * titles from nested objects. The three text fields without SerializedName are matched by their
 * own property names.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName
import com.pelratra.android.ads.model.sponsored.smart.ad.HotelInlineInfo

data class IrisHotelSearchResponseHotelSpecificInline(
    @SerializedName("name")
    override val hotelName: String = "",
    @SerializedName("imageUrl")
    override val imageUrl: String? = null,
    @SerializedName("starRating")
    override val starRating: String = "",

    @SerializedName("neighborhood")
    val neighborhood: String? = null,

    @SerializedName("userRating")
    val irisUerRating: UserRating? = null,
    @SerializedName("displayAmenities")
    val irisTopAmenities: List<IrisTopAmenity>? = null,

    override val propertyTypeText: String? = null,
    override val sleepsText: String? = null,

    val irisLocationText: String? = null
) : HotelInlineInfo {

    /**
     * Prefers irisLocationText, falling back to neighborhood when it is missing.
     */
    override val locationText: String?
        get() = irisLocationText ?: neighborhood

    override val ratingLabel: String?
        get() = irisUerRating?.verdict

    override val userRating: Double?
        get() = irisUerRating?.rating?.toDouble()

    /**
     * Amenities whose title is null are dropped, and a missing list gives an empty list rather
     * than null.
     */
    override val topAmenities: List<String>
        get() = irisTopAmenities?.mapNotNull { it.title } ?: emptyList()

}
