/*
 * Describes inline ad settings read from JSON through Gson's @SerializedName keys: the top-level
 * entity holds repeat settings and a list of ad items. Each item carries display text, image and
 * tracking URLs, and per-rating price data made of result-indexed prices. Every property is
 * nullable and defaults to null, so a key missing from the JSON leaves its property null.
 */
package com.pelratra.android.filter.entity

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.EqualityUtils.eq
import com.pelratra.android.core.util.HashCodeUtils.hashCode
import com.pelratra.android.core.util.HashCodeUtils.updateHash

/**
 * Several property names differ from their JSON keys, for example repeatInterval reads
 * minResultSpacing and items reads inlineAds, so renaming a property must keep its annotation.
 */
data class InlineAdsEntity(

    @SerializedName("repeat")
    val repeatMode: Int? = null,

    @SerializedName("minResultSpacing")
    val repeatInterval: Int? = null,

    @SerializedName("inlineAds")
    val items: List<Item>? = null
) {

    data class Item(
        @SerializedName("description")
        val description: String? = null,

        @SerializedName("site")
        val site: String? = null,

        @SerializedName("phoneNumber")
        val phoneNumber: String? = null,

        @SerializedName("maxPriceClassDisplayCount")
        val maxPriceClassDisplayCount: Int? = null,

        @SerializedName("providerName")
        val providerName: String? = null,

        @SerializedName("providerCode")
        val providerCode: String? = null,

        @SerializedName("pixelUrl")
        val pixelUrl: String? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("price")
        val price: Int? = null,

        @SerializedName("missingPriceText")
        val missingPriceDisplayText: String? = null,

        @SerializedName("repeatable")
        val repeatable: Boolean? = null,

        @SerializedName("logoUrl")
        val logoUrl: String? = null,

        @SerializedName("backgroundImageUrl")
        val backgroundImageUrl: String? = null,

        @SerializedName("clickUrlTemplate")
        val clickUrlTemplate: String? = null,

        @SerializedName("impressionUrlTemplate")
        val impressionUrlTemplate: String? = null,

        @SerializedName("priceData")
        val priceClassData: List<PriceClassData>? = null
    )

    /**
     * smartPrices is an Array, and a data class's generated equals compares arrays by reference,
     * which is why equals and hashCode are written by hand below.
     */
    data class PriceClassData(
        @SerializedName("rating")
        val rating: String? = null,

        @SerializedName("prices")
        val smartPrices: Array<SmartPrice>? = null
    ) {

        // Compares the price array by content rather than by reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass makes an instance of a subclass unequal to this class, and the
            // is check smart-casts other so its fields can be read on the next line.
            if (javaClass != other?.javaClass || other !is PriceClassData) return false
            return rating == other.rating && eq(smartPrices, other.smartPrices)
        }

        // Built from the same two fields that equals compares, so equal instances produce equal
        // hashes.
        override fun hashCode(): Int = updateHash(hashCode(rating), smartPrices)
    }

    data class SmartPrice(
        @SerializedName("resultIndex")
        val resultIndex: Int? = null,

        @SerializedName("price")
        val price: Int? = null
    )

    data class Placement(
        @SerializedName("rpPlacement")
        val resultsPagePlacement: Int? = null,

        @SerializedName("index")
        val index: Int? = null
    )
}
