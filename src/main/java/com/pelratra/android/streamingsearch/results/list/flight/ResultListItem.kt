package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import com.pelratra.android.streamingsearch.results.list.common.SearchResultItemDisplay

/**
 * Redeclares the SearchResultItemDisplay members as non-null and adds the France payment fee
 * disclaimer flag.
 */
interface ResultListItem : SearchResultItemDisplay {

    override fun getTitle(): CharSequence

    override fun getSubtitle(): CharSequence

    override fun getFirstPriceText(): CharSequence

    override fun getFirstPriceVisible(): Boolean

    override fun getSecondPriceText(): CharSequence

    override fun getSecondPriceVisible(): Boolean

    override fun getPhone(): CharSequence

    override fun getPhoneVisible(): Boolean

    override fun getLogoUrl(): String

    override fun getLogoDescription(): String

    override fun getFirstPriceSubtitleText(): CharSequence

    override fun getFirstPriceSubtitleVisible(): Boolean

    override fun getSecondPriceSubtitleText(): CharSequence

    override fun getSecondPriceSubtitleVisible(): Boolean

    /**
     * The only member that is not inherited from SearchResultItemDisplay.
     */
    fun getFrancePaymentFeeDisclaimerVisible(): Boolean

    override fun onAdClicked(view: View)
}
