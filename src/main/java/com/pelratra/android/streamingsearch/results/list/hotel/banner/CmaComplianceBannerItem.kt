/*
 * Adapter row for a disclaimer banner whose text is built only when the row is bound. onBound
 * formats the banner string resource with the brand name, turns the read-more part into a link to
 * readMoreURL, and publishes the result through disclaimerText. Until the first bind,
 * disclaimerText holds an empty string.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.BindableItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils

class CmaComplianceBannerItem(
    private val bannerSpannableResId: Int,
    private val readMoreURL: String,
) : BindableItem {

    /**
     * A TextView needs a link movement method before its ClickableSpans respond to taps, so this
     * singleton is exposed next to the text.
     */
    val linkMovementMethod: MovementMethod = LinkMovementMethod.getInstance()
    /**
     * Exposed as read-only LiveData, but onBound casts it back to MutableLiveData to set it, so
     * the initial value must stay a MutableLiveData.
     */
    val disclaimerText: LiveData<CharSequence> = MutableLiveData("")

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_european_disclaimer, 38)
    }

    override fun onBound(itemView: View, itemPosition: Int) {
        val context = itemView.context
        val brandName: String = context.getString(R.string.BRAND_NAME)
        // The resource must accept one format argument, which receives the brand name.
        val text = context.getString(bannerSpannableResId, brandName)
        val urlSpan = UrlSpan(readMoreURL)
        val clickableText =
            TextViewUtils.makeSpanTextClickable(context, text, urlSpan, R.style.staysBannerReadMore)
        (disclaimerText as MutableLiveData).value = clickableText
    }

    override fun onUnbound() {
        super.onUnbound()
    }
}
