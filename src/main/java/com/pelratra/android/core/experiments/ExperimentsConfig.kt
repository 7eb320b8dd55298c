/*
 * Gson payload of optional experiments plus raw config override values keyed by string.
 */
package com.pelratra.android.core.experiments

import com.google.gson.annotations.SerializedName

class ExperimentsConfig(
        @SerializedName("experiments") val experiments: List<Experiment>? = null,
        @SerializedName("configOverrides") val configOverrides: Map<String, Any>? = null
)
