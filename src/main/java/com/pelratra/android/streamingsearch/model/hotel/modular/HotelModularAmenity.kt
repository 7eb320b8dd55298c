package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One amenity of a stay as the details response lists it.
 */
@Parcelize
data class HotelModularAmenity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
) : Parcelable
