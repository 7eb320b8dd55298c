/*
 * Gson-mapped model of one guide-book entry, which is either a note or a place, with nested types
 * for the address, photos, place reference, category, review rating and stay price. Gson fills
 * each property from the JSON key in its SerializedName. sectionId has no annotation and is a var,
 * so it can be assigned after parsing. ReviewRating turns its raw number into display text.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.IntegerTypeAdapter
import java.text.DecimalFormat

/**
 * Several JSON keys differ from the property names: "selectedPlaceType" fills placeType, "address"
 * fills placeAddress and "placeRef" fills placeReference. Every place-related field is nullable,
 * so note entries can omit them.
 */
data class GuideBookEntry(
    var sectionId: String? = null,
    @SerializedName("id") val id: String,
    @SerializedName("description") val description: String?,
    @SerializedName("detailsUrl") val detailsUrl: String?,
    @SerializedName("entryType") val entryType: EntryType?,
    @SerializedName("title") val title: String?,
    @SerializedName("placeName") val placeName: String?,
    @SerializedName("selectedPlaceType") val placeType: PlaceType?,
    @SerializedName("address") val placeAddress: PlaceAddress?,
    @SerializedName("photos") val placePhotos: List<PlacePhoto>?,
    @SerializedName("placeRef") val placeReference: PlaceReference?,
    @SerializedName("price") val price: StayPrice?,
    @SerializedName("numStars") val numStars: Int?,
    @SerializedName("useStars") val useStars: Boolean?,
    @SerializedName("reviewRating") val reviewRating: ReviewRating?
) {
    enum class EntryType {
        /**
         * Gson maps the strings "NOTE" and "PLACE" to these constants; a string matching neither
         * leaves entryType null.
         */
        @SerializedName("NOTE") NOTE, @SerializedName("PLACE") PLACE
    }

    data class PlaceAddress(
        @SerializedName("formattedAddress") val address: String,
        @SerializedName("latLng") val latLng: GuidesGeoPoint,
        @SerializedName("gurl") val googlePlaceUrl: String?
    )

    data class PlacePhoto(
        @SerializedName("url") val url: String,
        @SerializedName("htmlAttributions") val htmlAttributions: List<String>?
    )

    data class PlaceReference(
        @SerializedName("placeId") val placeId: String,
        @SerializedName("placeName") val placeName: String,
        @SerializedName("placeSource") val placeSource: GuidePlaceProvider
    ) {
        /**
         * Compares placeSource with one provider constant, so every other provider gives false.
         */
        val isKayakHotel: Boolean
            get() = placeSource == GuidePlaceProvider.KAYAK_HOTEL
    }

    data class PlaceType(
        @SerializedName("type") val type: GuideCategoryCode
    )

    /**
     * The keys "first" and "second" suggest a serialized pair. rating is private, so callers see
     * only the formatted string from getRating.
     */
    data class ReviewRating(
        @SerializedName("first") val sentiment: String?,
        @SerializedName("second") private val rating: Double?
    ) {
        // The raw rating is divided by RATING_DIVIDER and shown with one decimal
        fun getRating(): String = rating?.let { DecimalFormat(RATING_FORMAT).format(it.div(RATING_DIVIDER)) } ?: ""

        /**
         * With these values a raw 87.0 becomes 8.7 and prints "8.7", and 85.0 prints "8.5". A null
         * rating yields an empty string. DecimalFormat uses the default locale, so the separator
         * may be a comma.
         */
        companion object {
            const val RATING_DIVIDER = 10
            const val RATING_FORMAT = "0.0"
        }
    }

    /**
     * Each Int amount is read through IntegerTypeAdapter instead of Gson's default number
     * handling. currency and appliedAdjustment may be null, but includesTax may not.
     */
    data class StayPrice(
        @SerializedName("baseAmount")
        @JsonAdapter(IntegerTypeAdapter::class)
        val baseAmount: Int,
        @SerializedName("totalAmount")
        @JsonAdapter(IntegerTypeAdapter::class)
        val totalAmount: Int,
        @SerializedName("appliedAdjustment") val appliedAdjustment: Boolean?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("totalOrBaseAmount")
        @JsonAdapter(IntegerTypeAdapter::class)
        val totalOrBaseAmount: Int,
        @SerializedName("totalAmountMinusAppliedAdjustment")
        @JsonAdapter(IntegerTypeAdapter::class)
        val totalAmountMinusAppliedAdjustment: Int,
        @SerializedName("taxesFees")
        @JsonAdapter(IntegerTypeAdapter::class)
        val taxesFees: Int,
        @SerializedName("providerTaxesFees")
        @JsonAdapter(IntegerTypeAdapter::class)
        val providerTaxesFees: Int,
        @SerializedName("includesTax") val includesTax: Boolean,
        @SerializedName("providerTotalAmount")
        @JsonAdapter(IntegerTypeAdapter::class)
        val providerTotalAmount: Int,
        @SerializedName("providerBaseAmount")
        @JsonAdapter(IntegerTypeAdapter::class)
        val providerBaseAmount: Int
    )
}
