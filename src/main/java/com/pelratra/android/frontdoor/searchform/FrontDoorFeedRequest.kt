/*
 * Bundles ClientFeatures, ClientState and an optional pollingId into one Gson-mapped value; the
 * first two default to their no-argument instances and pollingId defaults to null.
 */
package com.pelratra.android.frontdoor.searchform

import com.google.gson.annotations.SerializedName

data class FrontDoorFeedRequest(
    @SerializedName("features")
    val features: ClientFeatures = ClientFeatures(),
    @SerializedName("clientState")
    val clientState: ClientState = ClientState(),
    @SerializedName("pollingId")
    val pollingId: String? = null,
)
