/*
 * Adapter item for the European terms disclaimer among hotel deals. It turns the banner's string
 * resource into text with a tappable read-more link to the banner's URL. The link only reacts to
 * taps when the TextView uses movementMethod.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.hotels.filter.viewmodel.EuropeanTermsDisclaimerBanner
import com.pelratra.android.streamingsearch.results.list.hotel.banner.UrlClickableSpan

class HotelCmaBanner(private val banner: EuropeanTermsDisclaimerBanner) : BaseObservable(), AdapterItem {

    /**
     * The brand name fills the banner string's format argument. TextViewUtils then applies a span
     * that opens readMoreURL, styled as read-more. The text is rebuilt on every call rather than
     * cached.
     */
    fun getBannerText(context: Context): SpannableStringBuilder {
        val brandName = context.getString(R.string.BRAND_NAME)
        val bannerSpannableString = context.getString(banner.bannerSpannableResId, brandName)
        val uClickableSpan = UrlClickableSpan(banner.readMoreURL)
        return TextViewUtils.makeSpanTextClickable(context, bannerSpannableString,
            uClickableSpan, R.style.HotelsCMADisclaimerReadMore)
    }

    /**
     * Without LinkMovementMethod on the TextView, clickable spans ignore touches and the read-more
     * link does nothing.
     */
    val movementMethod : MovementMethod = LinkMovementMethod.getInstance()


    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            layout = R.layout.layout_hotel_deals_disclaimer,
            variableId = 38
        )
}
