package com.pelratra.android.frontdoor.status.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.banner.IrisAction

/**
 * Part of a status polling response.
 */
class PollingStatus (
    @SerializedName("completed")
    val completed: Boolean = false,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("interval")
    val interval: Int = 0,
    @SerializedName("source")
    val source: IrisAction? = null
)
