/*
 * Shows a purchased price freeze as a banner whose title combines a frozen label with the days
 * left. Tapping it opens the redemption page in a web view.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.tracking.FreezeTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.web.PriceFreezeWebViewActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PriceFreezeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<PurchasedPriceFreezeItem>, KoinComponent {

    private val tracker by inject<FreezeTracker>()

    override fun bindTo(priceFreezeItem: PurchasedPriceFreezeItem) {
        with(priceFreezeItem.priceFreeze) {
            val label = itemView.context.getString(R.string.PRICE_FROZEN_LABEL)
            // The day count both picks the plural form and fills the placeholder; for example, 1
            // selects the singular form in English.
            val daysText = itemView.context.resources.getQuantityString(R.plurals.PRICE_FREEZE_EXPIRATION_DAYS, timeToLiveInDays, timeToLiveInDays)
            itemView.findViewById<TextView>(R.id.title).text = itemView.context.getString(R.string.PRICE_FROZEN_LABEL_WITH_EXPIRATION, label, daysText)
            itemView.setOnClickListener {
                tracker.trackActiveFreezeRPClick()
                // The click is tracked before the URL is built. If buildAbsoluteUrl returns null,
                // no activity starts, but the click stays tracked.
                with(ImageUrlBuilder) { redemptionUrl.buildAbsoluteUrl() }?.let { redemptionUrl ->
                    it.context.startActivity(PriceFreezeWebViewActivity.getIntent(it.context, redemptionUrl))
                }
            }
        }
    }

}
