/*
 * JSON body for updateGuideBookBio, which is sent to the same URL as a full guide book update.
 */
package com.pelratra.android.guides.network.requests

import com.google.gson.annotations.SerializedName

data class UpdateBioRequest(
    @SerializedName("userBio") val userBio: String
) {
    override fun toString(): String {
        return "GuideBookUpdateBioRequest(userBio=$userBio)"
    }
}
