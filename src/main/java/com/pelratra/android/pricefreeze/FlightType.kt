/*
 * Gson writes and reads each flight type as its short serialized code.
 */
package com.pelratra.android.pricefreeze

import com.google.gson.annotations.SerializedName

enum class FlightType {

    @SerializedName("ow")
    ONE_WAY,

    @SerializedName("rt")
    ROUND_TRIP,

    @SerializedName("mc")
    MULTI_CITY
}
