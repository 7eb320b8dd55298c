/*
 * Holds a travel warning mapped by Gson and passed between Android components as Parcelable: a
 * source, a more-info link and a list of titled warning texts.
 */
package com.pelratra.android.explore.net

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Value object containing information for a travel warning result.
 */
@Parcelize
data class TravelWarning(
        @SerializedName("source") val source: String?,
        @SerializedName("moreInfoLink") val moreInfoLink: String?,
        @SerializedName("warnings") val warnings: List<Warning?>) : Parcelable {

    /**
     * The no-arg constructor yields an empty list, not null.
     */
    constructor() : this(null, null, emptyList())

    @Parcelize
    data class Warning(
            @SerializedName("title") val title: String?,
            @SerializedName("text") val text: String?) : Parcelable {

        // All-null fallback for a Warning.
        constructor() : this(null, null)
    }

}
