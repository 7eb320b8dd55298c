/*
 * Lists alert regions, each mapped by Gson to a lowercase wire code that can be shorter than its
 * Kotlin name; for example, MEXICO_CENTRAL_AMERICA is sent as mexico and WORLD_CITIES as world.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class PriceAlertRegion {

    @SerializedName("world") WORLD_CITIES,

    @SerializedName("us") UNITED_STATES,

    @SerializedName("europe") EUROPE,

    @SerializedName("caribbean") CARIBBEAN,

    @SerializedName("mexico") MEXICO_CENTRAL_AMERICA,

    @SerializedName("southamerica") SOUTH_AMERICA,

    @SerializedName("asia") ASIA,

    @SerializedName("africa") AFRICA,

    @SerializedName("australia") AUSTRALIA_OCEANIA,

    @SerializedName("canada") CANADA,

    @SerializedName("middleeast") MIDDLE_EAST
}
