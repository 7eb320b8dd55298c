/*
 * Reads the response's localizedText field into htmlMessage, which stays null when the field is
 * absent.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

data class NoUserRatingMessage(
    @SerializedName("localizedText")
    val htmlMessage: String? = null,
) {
    override fun toString(): String =
        "IrisHotelSearchResponseResultNoUserRatingMessage(htmlMessage=$htmlMessage)"
}
