/*
 * Describes what a search result row shows: logo, title, subtitle, up to two prices each with a
 * subtitle, and a phone number. Each optional part has its own visibility flag, and there is a
 * handler for ad clicks.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.view.View

interface SearchResultItemDisplay {

    val logoUrl: String
    val logoDescription: String

    val title: CharSequence
    val subtitle: CharSequence

    val firstPriceText: CharSequence
    val firstPriceVisible: Boolean
    val secondPriceText: CharSequence
    val secondPriceVisible: Boolean
    val firstPriceSubtitleText: CharSequence
    val firstPriceSubtitleVisible: Boolean
    val secondPriceSubtitleText: CharSequence
    val secondPriceSubtitleVisible: Boolean

    val phone: CharSequence
    val phoneVisible: Boolean
    fun onAdClicked(view: View)
}
