package com.pelratra.android.inlineads.model

import java.net.URL

/**
 * Display data for inline ads.
 */
data class InlineAd(
    val description: String,

    /**
     * Ad provider's website url.
     */
    val site: String,

    /**
     * Ad provider's phone number.
     */
    val phoneNumber: String,

    /**
     * Maximum number of price classes to display.
     */
    val displayableResultGroupsCount: Int,

    /**
     * Ad provider's name.
     */
    val providerName: String,

    /**
     * Pixel tracking url.
     */
    val trackingUrl: String,

    /**
     * Display title for the ad.
     */
    val headline: String,

    /**
     * Current displayable price.
     */
    val displayablePrice: String,

    /**
     * Whether an ad may repeat.
     */
    val repeatable: Boolean,

    /**
     * Logo image url.
     */
    val logoUrl: URL?,

    /**
     * Background image url.
     */
    val backgroundImageUrl: URL?,

    /**
     * Template url for clicks on an ad.
     */
    val clickUrlTemplate: String,

    /**
     * Template url for impressions of an ad.
     */
    val impressionUrlTemplate: String,

    /**
     * Mapping (key: rating, value: price mappings) of prices per rating.
     */
    val priceData: Map<String, List<PriceMapping>>
) {
    /**
     * Both indices default to 0 when the source placement omits them, so 0 also stands for "not
     * given".
     */
    data class Placement(val resultIndex: Int, val adIndex: Int)

    /**
     * A missing resultIndex or price maps to 0, so a price of 0 cannot be told apart from an
     * absent one.
     */
    data class PriceMapping(val resultIndex: Int, val price: Int)
}
