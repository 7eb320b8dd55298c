/*
 * Gson request body for a road trip update, which also exposes its title through TitledItem.
 */
package com.pelratra.android.guides.network.requests

import com.google.gson.annotations.SerializedName

/**
 * Callers must pass title and sectionTitle; publishable defaults to false, type to a fixed string
 * and startPlace to null.
 */
data class RoadTripUpdateRequest(

    @SerializedName("title")

    override val title: String,

    @SerializedName("publishable")

    val publishable: Boolean = false,

    @SerializedName("type")

    val type: String = "roadTripWithPlace",

    @SerializedName("startPlace")

    val startPlace: RoadTripPlace? = null,

    @SerializedName("sectionTitle")

    val sectionTitle: String?

) : TitledItem
