/*
 * Gson maps the JSON strings light and dark onto these two values.
 */
package com.pelratra.android.f1.styles

import com.google.gson.annotations.SerializedName

enum class ColorScheme {
    @SerializedName("light")
    LIGHT,
    @SerializedName("dark")
    DARK,
}
