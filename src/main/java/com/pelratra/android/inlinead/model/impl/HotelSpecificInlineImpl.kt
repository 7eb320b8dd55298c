/*
 * Gson-mapped hotel details for an inline ad. Only name, image, stars, rating label and raw user
 * rating are read from JSON. Location, property type and sleeps are always null, and amenities are
 * always empty.
 */
package com.pelratra.android.inlinead.model.impl

import com.google.gson.annotations.SerializedName
import com.pelratra.android.ads.model.sponsored.smart.ad.HotelInlineInfo

data class HotelSpecificInlineImpl(
    @SerializedName("hotelName") override val hotelName: String = "",
    @SerializedName("imageUrl") override val imageUrl: String? = "",
    @SerializedName("stars") override val starRating: String = "",
    @SerializedName("ratingLabel") override val ratingLabel: String? = "",
    @SerializedName("userRating") private val userRatingRaw: String? = "",
) : HotelInlineInfo {

    override val locationText: String?
        get() = null
    override val propertyTypeText: String?
        get() = null
    override val sleepsText: String?
        get() = null
    override val topAmenities: List<String>
        get() = listOf()
    /**
     * The raw string is divided by 10, so "87" gives 8.7. An empty string gives null; other
     * text that is not a number throws NumberFormatException.
     */
    override val userRating: Double?
        get() = userRatingRaw?.takeIf { it.isNotEmpty() }?.let { it.toDouble() / RATING_DIVIDER }

    companion object {
        /**
         * Used as a Double divisor, since the parsed rating is a Double and the result stays a
         * Double.
         */
        private const val RATING_DIVIDER = 10f
    }
}
