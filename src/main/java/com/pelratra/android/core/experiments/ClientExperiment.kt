/*
 * Gson-mapped experiment definition with its name, targeting text, weight and control values; no
 * field has a default.
 */
package com.pelratra.android.core.experiments

import com.google.gson.annotations.SerializedName

data class ClientExperiment(
    @SerializedName("name") val name: String,
    @SerializedName("targeting") val targetingString: String,
    @SerializedName("weight") val weight: Double,
    @SerializedName("control") val control: Double,
)
