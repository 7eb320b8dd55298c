/*
 * Adapts an inline ad impression into the texts, visibility flags and click callback that a search
 * result row reads through SearchResultItemDisplay. The public constructor derives every value
 * from the impression, the config and a price-class mapper, then hands them to the private
 * constructor, which only stores them as overrides. Clicks are not handled here: onAdClicked
 * forwards the view to the lambda passed in.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.view.View
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.streamingsearch.results.list.V8InlineAdImpression

/**
 * The private constructor makes all construction go through the impression-based constructor, so
 * the derivation rules below apply to every instance.
 */
open class InlineAdItem private constructor(logoUrl: String,
                                       logoDescription: String,
                                       title: CharSequence,
                                       subtitle: CharSequence,
                                       firstPriceText: CharSequence,
                                       firstPriceVisible: Boolean,
                                       firstPriceSubtitleText: CharSequence,
                                       firstPriceSubtitleVisible: Boolean,
                                       secondPriceText: CharSequence,
                                       secondPriceVisible: Boolean,
                                       secondPriceSubtitleText: CharSequence,
                                       secondPriceSubtitleVisible: Boolean,
                                       phone: CharSequence,
                                       isPhoneVisible: Boolean,
                                       private val onAdClicked: (View) -> Unit) : SearchResultItemDisplay {

    override val logoUrl: String = logoUrl
    override val logoDescription: String = logoDescription
    override val title: CharSequence = title
    override val subtitle: CharSequence = subtitle
    override val firstPriceText: CharSequence = firstPriceText
    override val firstPriceVisible: Boolean = firstPriceVisible
    override val firstPriceSubtitleText: CharSequence = firstPriceSubtitleText
    override val firstPriceSubtitleVisible: Boolean = firstPriceSubtitleVisible
    override val secondPriceText: CharSequence = secondPriceText
    override val secondPriceVisible: Boolean = secondPriceVisible
    override val secondPriceSubtitleText: CharSequence = secondPriceSubtitleText
    override val secondPriceSubtitleVisible: Boolean = secondPriceSubtitleVisible
    override val phone: CharSequence = phone
    override val phoneVisible: Boolean = isPhoneVisible

    override fun onAdClicked(view: View) {
        onAdClicked.invoke(view)
    }

    /**
     * The first price is always shown, falling back from the first smart price to the ad's own
     * price and then to missingPriceMessage; its subtitle shows only when at least one smart price
     * exists. For example, with exactly one smart price the second price text is "" and both
     * second-price flags are false. priceClassMap is still called with "" when a price is absent,
     * so it has to accept an empty key.
     */
    constructor(applicationSettings: AppConfig,
                impression: V8InlineAdImpression,
                priceClassMap: (String) -> CharSequence,
                onAdClicked: (View) -> Unit) :
            this(applicationSettings.getServerImageUrl(impression.ad.logoPath),
                    impression.ad.providerName ?: "",
                    impression.ad.headline ?: "",
                    impression.ad.description ?: "",
                    impression.smartPrices.firstOrNull()?.displayPrice ?: impression.ad.displayPrice ?: impression.missingPriceMessage,
                    true,
                    priceClassMap(impression.smartPrices.firstOrNull()?.priceClass ?: ""),
                    impression.smartPrices.isNotEmpty(),
                    impression.smartPrices.getOrNull(SECOND_SMART_PRICE)?.displayPrice ?: "",
                    impression.smartPrices.getOrNull(SECOND_SMART_PRICE) != null,
                    priceClassMap(impression.smartPrices.getOrNull(SECOND_SMART_PRICE)?.priceClass ?: ""),
                    impression.smartPrices.getOrNull(SECOND_SMART_PRICE) != null,
                    impression.ad.phoneNumber ?: "",
                    !impression.ad.phoneNumber.isNullOrEmpty(),
                    onAdClicked)

    companion object {

        // Index of the second price in smartPrices; with getOrNull, a list shorter than two gives
        // a hidden, empty second price.
        private const val SECOND_SMART_PRICE = 1
    }
}
