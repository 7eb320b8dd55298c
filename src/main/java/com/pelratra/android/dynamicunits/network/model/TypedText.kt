package com.pelratra.android.dynamicunits.network.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.styles.TextFormat

/**
 * A text given once per colour scheme, in plain or HTML form. DynamicStyles picks the dark text in
 * dark mode when there is one, else the light text.
 */
class TypedText(
    @SerializedName("texts") val texts: Texts? = null,
    @SerializedName("type") val type: TextFormat = TextFormat.PLAIN
) {

    class Texts(
        @SerializedName("light") val light: String? = null,
        @SerializedName("dark") val dark: String? = null
    )
}
