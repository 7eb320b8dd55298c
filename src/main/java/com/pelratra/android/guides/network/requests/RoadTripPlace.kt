/*
 * Gson request body naming a road trip place; placeId may be null, and placeSource defaults to a
 * fixed string.
 */
package com.pelratra.android.guides.network.requests

import com.google.gson.annotations.SerializedName

data class RoadTripPlace(

    @SerializedName("placeId")

    val placeId: String?,

    @SerializedName("placeSource")

    val placeSource: String = "kcity"

)
