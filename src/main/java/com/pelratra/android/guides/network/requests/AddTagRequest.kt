/*
 * JSON body for GuideBookApi.addTag, holding a single tag string under the key tag.
 */
package com.pelratra.android.guides.network.requests

import com.google.gson.annotations.SerializedName

data class AddTagRequest(
    @SerializedName("tag") val tag: String
) {
    override fun toString(): String {
        return "GuideBookAddTagRequest(tag=$tag)"
    }
}
