/*
 * Gson reads the icon string comment as COMMENT, and any other string as null.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

enum class SmartTagIcon {
    @SerializedName("comment")
    COMMENT,
}
