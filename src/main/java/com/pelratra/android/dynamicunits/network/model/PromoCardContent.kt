/*
 * Every constructor parameter in this Gson model has a default, so Kotlin also generates a
 * no-argument constructor, which Gson uses. A missing key therefore keeps its default. For
 * example, with no "background" key the card gets an empty Background that has neither image nor
 * gradient.
 */
package com.pelratra.android.dynamicunits.network.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.dynamicunits.network.model.panel.ClickActions
import com.pelratra.android.f1.styles.ThemeColorRole
import com.pelratra.android.f1.vestigo.VestigoMarker

/**
 * Content of a promo card unit: a background (image and/or gradient) and an optional button.
 */
class PromoCardContent(
    @SerializedName("background") val background: Background = Background(),
    @SerializedName("button") val button: Button? = null
) : VestigoMarker {

    class Background(
        @SerializedName("image") val image: ImageUrls? = null,
        @SerializedName("gradient") val gradient: GradientMap? = null
    )

    /**
     * The JSON key "localizedTitle" maps to the Kotlin property title.
     */
    class Button(
        @SerializedName("localizedTitle") val title: String? = null,
        @SerializedName("style") val style: ThemeColorRole? = null,
        @SerializedName("actions") val actions: ClickActions? = null
    )
}
