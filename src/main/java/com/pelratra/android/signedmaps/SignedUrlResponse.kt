/*
 * Response from the signing endpoint. getSignedUrl puts the Google Maps API domain in front of the
 * signed path and query string it returns.
 */
package com.pelratra.android.signedmaps

import com.google.gson.annotations.SerializedName

internal class SignedUrlResponse {
    private companion object {
        const val GOOGLE_MAPS_DOMAIN = "https://maps.googleapis.com"
    }

    @SerializedName("pathAndQueryString")
    private var signedPathAndQueryString: String? = null

    fun getSignedUrl(): String {
        return GOOGLE_MAPS_DOMAIN + signedPathAndQueryString
    }
}
