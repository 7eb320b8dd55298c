/*
 * Names ten panel layouts that Gson reads from a JSON type string. Each annotation holds the wire
 * name, so a constant can be renamed without affecting parsing, while editing an annotation string
 * changes which JSON value that constant matches.
 */
package com.pelratra.android.f1.styles

import com.google.gson.annotations.SerializedName

enum class DynamicPanelType {
    @SerializedName("promoCard")
    PROMO_CARD,
    @SerializedName("quarterCardCarousel")
    QUARTER_CARD_CAROUSEL,
    @SerializedName("halfCardCarousel")
    HALF_CARD_CAROUSEL,
    @SerializedName("tallQuarterCardCarousel")
    TALL_QUARTER_CARD_CAROUSEL,
    @SerializedName("mysdCarousel")
    MYSD_CAROUSEL,
    @SerializedName("imagePanel")
    IMAGE_PANEL,
    @SerializedName("quarterCardList")
    QUARTER_CARD_LIST,
    @SerializedName("panelList")
    PANEL_LIST,
    @SerializedName("array")
    ARRAY,
    @SerializedName("actionMessage")
    ACTION_MESSAGE,
}
