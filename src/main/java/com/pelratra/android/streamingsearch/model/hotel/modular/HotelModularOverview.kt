package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.LocalTimeTypeAdapter
import com.pelratra.android.core.map.LatLng
import java.time.LocalTime
import kotlinx.parcelize.Parcelize

/**
 * The stay's own data in a details response: name, address, contact, position, check-in and
 * check-out times (HHmm on the wire) and its rating, whose average is ten times the score.
 */
@Parcelize
data class HotelModularOverview(
    @SerializedName("name") val name: String? = null,
    @SerializedName("localName") val localName: String? = null,
    @SerializedName("displayAddress") val displayAddress: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("urlHash") val urlHash: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @JsonAdapter(LocalTimeTypeAdapter::class) @SerializedName("checkInTime") val checkInTime: LocalTime? = null,
    @JsonAdapter(LocalTimeTypeAdapter::class) @SerializedName("checkOutTime") val checkOutTime: LocalTime? = null,
    @SerializedName("ratinglabel") val ratinglabel: String? = null,
    @SerializedName("ratingcount") val ratingcount: Int? = null,
    @SerializedName("ratingavg") val ratingavg: Int = 0,
    @SerializedName("description") val description: String? = null,
) : Parcelable {

    /**
     * Null unless both coordinates are present.
     */
    val latLng: LatLng?
        get() = if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
}
