/*
 * Converts nullable inline-ad entities into non-null display models and configuration, replacing
 * absent fields with empty strings, zeros, false or defaults. mapToItems sends each entity item
 * through toInlineAd, which resolves paths against server addresses from applicationSettings and
 * turns price classes into PriceMapping lists. mapToConfiguration decodes the integer repeat mode,
 * and mapToSortMap keys placement lists by the sort type a subclass returns from getSortType. The
 * only state is the injected settings, so calls need no particular order.
 */
package com.pelratra.android.filter.mapper

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.filter.entity.InlineAdsEntity
import com.pelratra.android.filter.entity.InlineAdsEntity.Item
import com.pelratra.android.filter.entity.InlineAdsEntity.Placement
import com.pelratra.android.filter.entity.InlineAdsEntity.SmartPrice
import com.pelratra.android.inlineads.model.InlineAd
import com.pelratra.android.inlineads.model.InlineAdsConfiguration
import com.pelratra.android.inlineads.model.InlineAdsConfiguration.RepeatMode.Repeat
import com.pelratra.android.inlineads.model.InlineAdsConfiguration.RepeatMode.RepeatDefault
import com.pelratra.android.inlineads.model.InlineAdsConfiguration.RepeatMode.RepeatNone
import e.c.mapping.mappingFieldError
import java.net.URL

/**
 * Map inline ads entities to inline ads models.
 */
abstract class BaseInlineAdsMapper<T>(private val applicationSettings: AppConfig) : InlineAdsMapper<T> {

    /**
     * A null path gives a null URL rather than an empty one; a string the URL constructor cannot
     * parse throws MalformedURLException.
     */
    private fun getImageUrl(path: String?): URL? {
        return path?.let { URL(applicationSettings.getServerImageUrl(it)) }
    }

    /**
     * Unlike getImageUrl, a null path yields an empty string, so template fields are never null.
     */
    private fun getUrlString(path: String?): String {
        return path?.let { applicationSettings.getServerUrl(it) }.orEmpty()
    }

    private fun toInlineAd(item: Item): InlineAd {
        // A numeric price wins: price 120 shows as "120", while a null price falls back to
        // missingPriceDisplayText, then to an empty string. In priceData a rating is required, and
        // if two price classes share a rating the later one replaces the earlier.
        return InlineAd(
            description = item.description.orEmpty(),
            site = item.site.orEmpty(),
            phoneNumber = item.phoneNumber.orEmpty(),
            displayableResultGroupsCount = item.maxPriceClassDisplayCount ?: 0,
            providerName = item.providerName.orEmpty(),
            trackingUrl = item.pixelUrl.orEmpty(),
            headline = item.title.orEmpty(),
            displayablePrice = item.price?.toString() ?: item.missingPriceDisplayText.orEmpty(),
            repeatable = item.repeatable ?: false,
            logoUrl = getImageUrl(item.logoUrl),
            backgroundImageUrl = getImageUrl(item.backgroundImageUrl),
            clickUrlTemplate = getUrlString(item.clickUrlTemplate),
            impressionUrlTemplate = getUrlString(item.impressionUrlTemplate),
            priceData = item.priceClassData?.associate { priceClassData ->
                Pair(
                    priceClassData.rating ?: mappingFieldError("rating"),
                    priceClassData.smartPrices?.map { toPriceMapping(it) }.orEmpty()
                )
            }.orEmpty()
        )
    }

    /**
     * Missing indexes default to 0, the first position.
     */
    private fun toPlacement(placement: Placement): InlineAd.Placement {
        return InlineAd.Placement(
            resultIndex = placement.resultsPagePlacement ?: 0,
            adIndex = placement.index ?: 0
        )
    }

    private fun toPriceMapping(smartPrice: SmartPrice): InlineAd.PriceMapping {
        return InlineAd.PriceMapping(
            resultIndex = smartPrice.resultIndex ?: 0,
            price = smartPrice.price ?: 0
        )
    }

    // -1 and 0 are special modes, positive values are a repeat count
    private fun toRepeatMode(repeatMode: Int): InlineAdsConfiguration.RepeatMode = when {
        repeatMode == -1 -> RepeatNone
        repeatMode == 0 -> RepeatDefault
        // Example: 3 gives Repeat(3), while -5 matches no branch and reaches the error.
        repeatMode > 0 -> Repeat(repeatMode)
        else -> mappingFieldError("Unknown repeat mode $repeatMode")
    }

    /**
     * A null entity or a null repeat mode both yield RepeatDefault with interval 0.
     */
    override fun mapToConfiguration(inlineAdsEntity: InlineAdsEntity?): InlineAdsConfiguration {
        return InlineAdsConfiguration(
            repeatMode = inlineAdsEntity?.repeatMode?.let { toRepeatMode(it) } ?: RepeatDefault,
            repeatInterval = inlineAdsEntity?.repeatInterval ?: 0
        )
    }

    override fun mapToItems(inlineAdsEntity: InlineAdsEntity?): List<InlineAd> {
        return inlineAdsEntity?.items?.map { toInlineAd(it) }.orEmpty()
    }

    /**
     * If two keys resolve to the same sort type, the later entry replaces the earlier one. A null
     * map gives an empty map, and a null list no placements.
     */
    override fun mapToSortMap(inlineAdSortMap: Map<String, List<Placement>?>?): Map<T, List<InlineAd.Placement>> {
        return inlineAdSortMap?.entries?.associate { inlineAdSortPair ->
            Pair(
                getSortType(inlineAdSortPair.key),
                inlineAdSortPair.value.orEmpty().map { toPlacement(it) }
            )
        }.orEmpty()
    }

    /**
     * Implemented by each subclass to turn a sort map key into its sort type T.
     */
    abstract fun getSortType(value: String): T
}
