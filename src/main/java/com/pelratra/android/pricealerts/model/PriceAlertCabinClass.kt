/*
 * Maps single-letter wire codes to cabin classes. Both conversions match the flight search
 * CabinClass by constant name, so the two enums must keep identical names.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.flight.model.CabinClass

enum class PriceAlertCabinClass {

    @SerializedName("e") ECONOMY,

    @SerializedName("p") PREMIUM_ECONOMY,

    @SerializedName("b") BUSINESS,

    @SerializedName("f") FIRST;

    val flightPriceClass: CabinClass = CabinClass.valueOf(this.name)

    companion object {
        @JvmStatic
        fun fromFlightCabinClass(flightCabinClass: CabinClass?): PriceAlertCabinClass {
            // Throws when no name matches, including when the argument is null.
            return values().first { it.name == flightCabinClass?.name }
        }
    }
}
