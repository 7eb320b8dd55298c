/*
 * One airline preference parsed by Gson; the logo may be null, while the id and the name default
 * to empty.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

class AirlinePreference(
        @SerializedName("airlineId") val airlineId: String = "",
        @SerializedName("airlineLogo") val airlineLogo: String? = "",
        @SerializedName("airlineName") val airlineName: String = "")
