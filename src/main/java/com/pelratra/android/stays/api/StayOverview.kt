/*
 * Gson model of a hotel overview holding its name, localized city and city id, each null by
 * default.
 */
package com.pelratra.android.stays.api

import com.google.gson.annotations.SerializedName

data class StayOverview(
    @SerializedName("name")
    val stayName: String? = null,
    @SerializedName("city")
    val localizedCityName: String? = null,
    @SerializedName("ctId")
    val cityId: String? = null
)
