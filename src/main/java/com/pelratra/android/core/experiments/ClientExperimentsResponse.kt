/*
 * Top-level Gson payload holding the list of client experiment pools.
 */
package com.pelratra.android.core.experiments

import com.google.gson.annotations.SerializedName

data class ClientExperimentsResponse(
    @SerializedName("pools") val pools: List<ClientExperimentPool>,
)
