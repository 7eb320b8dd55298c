/*
 * Gson model of the full data-sharing option list plus an overall link. Each getter scans the
 * options for the first one whose key matches a category.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class DataSharingOptionsResponse(
    @SerializedName("overallUrl") val overallUrl: String = "",
    @SerializedName("options") val options: MutableList<DataSharingOption> = mutableListOf()
) {

    /**
     * Returns null when no option has that key; if the key occurs twice, the earlier entry wins.
     */
    val shareWithTravelPartnersOption
        get() = options.firstOrNull { it.isSharingWithTravelPartners() }

    val shareWithGroupCompaniesOption
        get() = options.firstOrNull { it.isSharingWithGroupCompanies() }

    val shareWithBusinessPartnersOption
        get() = options.firstOrNull { it.isSharingWithBusinessPartners() }
}
