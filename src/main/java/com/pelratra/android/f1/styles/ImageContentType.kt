/*
 * Tells Gson whether image content is an overlay or HTML markup.
 */
package com.pelratra.android.f1.styles

import com.google.gson.annotations.SerializedName

enum class ImageContentType {
    @SerializedName("imageOverlay")
    IMAGE_OVERLAY,
    @SerializedName("html")
    HTML
}
