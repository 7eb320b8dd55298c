package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The hotel price modes that the server offers, in display order.
 */
@Parcelize
data class PriceModesConfig(
    @SerializedName("hotelPriceModes") val hotelPriceModes: List<ServerHotelPriceMode>?
) : Parcelable
