/*
 * A SearchLocation made of airport codes; Gson writes them under "airports" with locationType
 * "airports".
 */
package com.pelratra.android.core.iris

import com.google.gson.annotations.SerializedName

data class AirportsSearchLocation(@SerializedName("airports") val airportCodes: List<String>) : SearchLocation {

    @SerializedName("locationType")
    override val locationType: String = "airports"
}
