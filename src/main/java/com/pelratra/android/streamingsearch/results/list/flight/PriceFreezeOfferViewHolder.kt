/*
 * Binds a price freeze offer to the inline banner row, filling the title and call-to-action text
 * from the offer's results page. Tapping the info icon tracks the tap and shows the onboarding
 * fragment with the button text and purchase URL. Tapping the row tracks the tap and opens that
 * URL in a web view activity when it is non-empty. The tracker is injected lazily through Koin.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.stetho.R
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.appbase.binding2.ImageUrlBuilder.buildAbsoluteUrl
import com.pelratra.android.appbase.tracking.FreezeTracker
import com.pelratra.android.searchui.PriceFreezeOnboardingFragment
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.web.PriceFreezeWebViewActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PriceFreezeOfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<PriceFreezeOfferItem>, KoinComponent {
    private val tracker by inject<FreezeTracker>()

    override fun bindTo(priceFreeze: PriceFreezeOfferItem) {
        // The !! throws if resultsPage is null; after it, later reads of resultsPage need no null
        // check.
        itemView.findViewById<TextView>(R.id.title).text = priceFreeze.priceFreezeOfferResponse.resultsPage!!.title
        itemView.findViewById<TextView>(com.pelratra.android.checkfelix.R.id.callToAction).text =
            priceFreeze.priceFreezeOfferResponse.resultsPage.message

        // The !! throws if offer is null; the URL is resolved once per bind and captured by both
        // listeners.
        val purchaseUrl = priceFreeze.priceFreezeOfferResponse.offer!!.purchaseUrl
        val absoluteUrl = purchaseUrl.buildAbsoluteUrl()
        itemView.findViewById<ImageView>(com.pelratra.android.checkfelix.R.id.infoIcon)
            .setOnClickListener {
                tracker.trackOnboardingInfoRPClick()

                val buttonText = priceFreeze.priceFreezeOfferResponse.resultsPage.buttonText
                val supportFragmentManager =
                    ContextUtils.castContextTo(itemView.context, FragmentActivity::class.java)?.supportFragmentManager!!
                PriceFreezeOnboardingFragment.show(supportFragmentManager, buttonText, absoluteUrl)
            }
        itemView.setOnClickListener {
            tracker.trackInlineBannerRPClick()

            if (!absoluteUrl.isNullOrEmpty()) {
                val intent = PriceFreezeWebViewActivity.getIntent(it.context, absoluteUrl)
                it.context.startActivity(intent)
            }
        }
    }
}
