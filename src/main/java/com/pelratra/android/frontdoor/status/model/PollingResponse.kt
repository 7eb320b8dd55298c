package com.pelratra.android.frontdoor.status.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.banner.UnitDescriptor

/**
 * A response for status polling.
 */
class PollingResponse (
    @SerializedName("pollingStatus")
    val pollingStatus: PollingStatus? = null,
    @SerializedName("units")
    val units: Map<String, UnitDescriptor>? = null,
    @SerializedName("indexes")
    val indexes: SearchIndexes? = null
)
