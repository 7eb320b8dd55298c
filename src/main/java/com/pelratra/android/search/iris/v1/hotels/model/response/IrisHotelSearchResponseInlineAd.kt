/*
 * Gson reads one inline ad from the hotel search response into this class. It holds the display
 * text, provider and logo, the click and impression URL templates, the price classes and an
 * optional nested hotel block. Several properties differ from their JSON keys, such as
 * priceDataDisplay for maxPriceClassDisplayCount, so match payloads by the serialized names.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and absent keys keep
 * these values.
 */
data class IrisHotelSearchResponseInlineAd(
    @SerializedName("description")
    val description: String = "",
    @SerializedName("site")
    val site: String = "",
    @SerializedName("phoneNumber")
    val telephone: String? = null,
    @SerializedName("maxPriceClassDisplayCount")
    val priceDataDisplay: Int = 0,
    @SerializedName("pixelUrl")
    val trackingUrl: String? = null,
    @SerializedName("providerName")
    val providerDisplayName: String = "",
    @SerializedName("title")
    val headline: String = "",
    @SerializedName("missingPriceText")
    val missingPriceText: String = "",
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("repeatable")
    val isRepeatAllowed: Boolean = false,
    @SerializedName("logoUrl")
    val logoPath: String = "",
    @SerializedName("backgroundImageUrl")
    val backgroundPath: String? = null,
    @SerializedName("clickUrlTemplate")
    val clickURLTemplate: String = "",
    @SerializedName("noPriceClickUrlTemplate")
    val noPriceClickUrlTemplate: String? = null,
    @SerializedName("impressionUrlTemplate")
    val impressionURLTemplate: String = "",
    @SerializedName("priceData")
    val priceClasses: List<InlineAdPrice> = emptyList(),
    @SerializedName("hsi")
    val hsi: IrisHotelSearchResponseHotelSpecificInline? = null
)
