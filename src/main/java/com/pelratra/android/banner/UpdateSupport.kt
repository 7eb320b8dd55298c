/*
 * Update support levels, read by Gson from each constant's serialized JSON string.
 */
package com.pelratra.android.banner

import com.google.gson.annotations.SerializedName

enum class UpdateSupport {

    @SerializedName("notSupported")
    NOT_SUPPORTED,
    @SerializedName("basic")
    BASIC,
    @SerializedName("basicAndPolling")
    BASIC_AND_POLLING
}
