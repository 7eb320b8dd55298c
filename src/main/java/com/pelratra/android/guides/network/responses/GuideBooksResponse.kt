package com.pelratra.android.guides.network.responses

import com.google.gson.annotations.SerializedName
import com.pelratra.android.guides.models.Guide

/**
 * Container of all the guides you have available to you
 */
data class GuideBooksResponse(

    @SerializedName("createdGuideBooks")

    val createdGuideBooks: List<Guide>? = null,

    @SerializedName("savedGuideBooks")

    val savedGuideBooks: List<Guide>? = null,

    @SerializedName("recentlyViewedGuideBooks")

    val recentlyViewedGuides: List<Guide>? = null



) {

    /**
     * Return true if there are no guides of each type.
     */
    fun isEmpty(): Boolean = createdGuideBooks.isNullOrEmpty() &&
            savedGuideBooks.isNullOrEmpty() &&
            recentlyViewedGuides.isNullOrEmpty()
}
