/*
 * Theme color slots read by Gson from JSON role names, covering solid fills, one outline and one
 * text color. Adding a role needs its own annotation string.
 */
package com.pelratra.android.f1.styles

import com.google.gson.annotations.SerializedName

enum class ThemeColorRole {
    @SerializedName("baseSolid")
    BASE_SOLID,
    @SerializedName("baseOutline")
    BASE_OUTLINE,
    @SerializedName("baseText")
    BASE_TEXT,
    @SerializedName("progressSolid")
    PROGRESS_SOLID,
    @SerializedName("actionSolid")
    ACTION_SOLID,
    @SerializedName("negativeSolid")
    NEGATIVE_SOLID,
    @SerializedName("kmbSolid")
    KMB_SOLID,
}
