package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The extra content a promoted stay shows on its details page (intro, logos, featured amenities,
 * press coverage); every field may be absent.
 */
@Parcelize
data class HotelModularPromotedHotelDetails(
    @SerializedName("highlightedDescriptionTitle") val highlightedDescriptionTitle: String? = null,
    @SerializedName("highlightedDescription") val highlightedDescription: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("darkModeLogo") val darkModeLogo: String? = null,
    @SerializedName("featuredAmenities") val featuredAmenities: List<HotelModularFeaturedAmenities>? = null,
    @SerializedName("press") val press: HotelModularPress? = null,
) : Parcelable
