/*
 * Defines the display contract for a flight result row: it redeclares the texts, visibility flags,
 * logo and ad click of SearchResultItemDisplay and adds one flag of its own.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import com.pelratra.android.streamingsearch.results.list.common.SearchResultItemDisplay

interface ResultListItem : SearchResultItemDisplay {

    override val title: CharSequence

    override val subtitle: CharSequence

    override val firstPriceText: CharSequence

    override val firstPriceVisible: Boolean

    override val secondPriceText: CharSequence

    override val secondPriceVisible: Boolean

    override val phone: CharSequence

    override val phoneVisible: Boolean

    override val logoUrl: String

    override val logoDescription: String

    override val firstPriceSubtitleText: CharSequence

    override val firstPriceSubtitleVisible: Boolean

    override val secondPriceSubtitleText: CharSequence

    override val secondPriceSubtitleVisible: Boolean

    /**
     * The only member not inherited; it decides whether the France payment fee disclaimer is
     * shown.
     */
    val francePaymentFeeDisclaimerVisible: Boolean

    /**
     * Receives the view that was tapped.
     */
    override fun onAdClicked(view: View)
}
