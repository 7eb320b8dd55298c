/*
 * Named group of client experiments, as read by Gson from one pool entry.
 */
package com.pelratra.android.core.experiments

import com.google.gson.annotations.SerializedName

data class ClientExperimentPool(
    @SerializedName("name") val name: String,
    @SerializedName("experiments") val experiments: List<ClientExperiment>,
)
