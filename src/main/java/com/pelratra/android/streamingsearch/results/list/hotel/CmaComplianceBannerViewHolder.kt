/*
 * Shows the European terms disclaimer banner. Its text is a string resource with the brand name
 * filled in, and it carries a clickable read-more span that opens the item's URL.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.FlavorChecker
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.location.ServerImageUtil
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.hotels.filter.viewmodel.EuropeanTermsDisclaimerBanner
import org.koin.java.KoinJavaComponent

class CmaComplianceBannerViewHolder(parent: View) : RecyclerView.ViewHolder(parent), Bindable<EuropeanTermsDisclaimerBanner> {

    /**
     * LinkMovementMethod routes taps on the text to its ClickableSpan; without it the read-more
     * span would not respond.
     */
    private val bannerText: TextView = parent.findViewById<TextView>(R.id.bannerText).apply {
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindTo(data: EuropeanTermsDisclaimerBanner) {
        val brandName = itemView.context.getString(R.string.BRAND_NAME)
        val headerString = itemView.context.getString(data.bannerSpannableResId, brandName)
        val readMoreClickableSpan = TextViewUtils.makeSpanTextClickable(itemView.context, headerString,
                HotelCmaComplianceBannerReadMoreSpan(data.readMoreURL), R.style.HotelsCMADisclaimerReadMore)
        bannerText.text = readMoreClickableSpan

        // On the Hotelscombined flavor the whole row opens the read-more URL, not just the span.
        if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isHotelscombined) {
            itemView.setOnClickListener { ServerImageUtil.openUrl(data.readMoreURL, false, it.context) }
        }
    }
}
