/*
 * Icon shapes, readable by Gson or looked up by id through fromApiKey.
 */
package com.pelratra.android.f1.styles

import com.google.gson.annotations.SerializedName

enum class IconShape(val id: String) {
    @SerializedName("squareIcon")
    SQUARE_ICON("squareIcon");

    companion object {
        @JvmStatic
        fun fromApiKey(key: String): IconShape? {
            // Exact, case-sensitive match on id; unknown keys return null.
            return values().firstOrNull { it.id == key }
        }
    }
}
