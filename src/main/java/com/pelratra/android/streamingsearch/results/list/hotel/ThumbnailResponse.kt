/*
 * Gson maps the JSON key thumbUrl onto url.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.google.gson.annotations.SerializedName

class ThumbnailResponse {
    @SerializedName("thumbUrl")
    val url: String = ""
}
