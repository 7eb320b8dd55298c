/*
 * Gson model of a reply carrying a data-sharing permission flag and privacy link.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class DataSharingOptOurResponse(
    @SerializedName("allowDataSharing") val allowDataSharing: Boolean = false,
    @SerializedName("privacyUrl") val privacyUrl: String = "",
)
