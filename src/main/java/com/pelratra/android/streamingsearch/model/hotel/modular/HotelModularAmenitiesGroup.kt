package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A named group of a stay's amenities (for example everything about the room).
 */
@Parcelize
data class HotelModularAmenitiesGroup(
    @SerializedName("name") val name: String? = null,
    @SerializedName("amenities") val amenities: List<HotelModularAmenity>? = null,
) : Parcelable
