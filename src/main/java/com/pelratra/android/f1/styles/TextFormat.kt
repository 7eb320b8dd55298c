/*
 * Says whether Gson-parsed text is plain or HTML, from its JSON string.
 */
package com.pelratra.android.f1.styles

import com.google.gson.annotations.SerializedName

enum class TextFormat {
    @SerializedName("plain")
    PLAIN,

    @SerializedName("html")
    HTML
}
