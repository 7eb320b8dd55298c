package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.hotels.model.HotelPriceMode
import kotlinx.parcelize.Parcelize

/**
 * A hotel price mode as the server offers it: its label, whether it is the default, and its key.
 * [priceOption] is the app's mode for the key, or null for a key the app does not know.
 */
@Parcelize
data class ServerHotelPriceMode(
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("isDefault") val isDefaultPriceMode: Boolean?,
    @SerializedName("key") val key: String?
) : Parcelable {

    val priceOption: HotelPriceMode?
        get() = key?.let { HotelPriceMode.fromServerHotelPriceModeKey(it) }
}
