/*
 * Fills one inline ad row in the car results list: bindTo styles the first price, sets the
 * data-binding model with the ad and a click handler, and then records an impression for the ad.
 */
package com.pelratra.android.streamingsearch.results.list.car

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.FlavorChecker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.CarsResultsKnInlineAdBinding
import com.pelratra.android.streamingsearch.results.list.InlineAdImpressionRecorder
import com.pelratra.android.streamingsearch.results.list.InlineAdListener
import com.pelratra.android.streamingsearch.results.list.V8InlineAdImpression
import com.pelratra.android.streamingsearch.results.list.common.InlineAdItem

class CarV8InlineAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = CarsResultsKnInlineAdBinding.bind(itemView)

    /**
     * The click reaches a listener only if the view's context resolves to an InlineAdListener;
     * otherwise the safe call drops it.
     */
    private fun onAdClicked(view: View, inlineAd: V8InlineAdImpression) {
        val listener = ContextUtils.castContextTo(view.context, InlineAdListener::class.java)
        listener?.onAdClick(inlineAd)
    }

    private fun recordAdImpression(inlineAd: V8InlineAdImpression, inlineAdImpressionHandler: InlineAdImpressionRecorder) {
        inlineAdImpressionHandler.recordImpression(inlineAd.impressionUrl)
    }

    fun bindTo(
        applicationSettings: AppConfig,
        buildConfigHelper: FlavorChecker,
        inlineAdImpressionHandler: InlineAdImpressionRecorder,
        impression: V8InlineAdImpression,
    ) {
        // The first price is restyled only when isMomondo is true. Smart prices or a null or
        // empty display price get the price-title style, otherwise the view-details style.
        if (buildConfigHelper.isMomondo) {
            binding.firstPrice.setTextAppearance(
                itemView.context,
                when {
                    impression.smartPrices.isNotEmpty() -> R.style.CarsResultsAdPriceTitle
                    impression.ad.displayPrice.isNullOrEmpty() -> R.style.CarsResultsAdPriceTitle
                    else -> R.style.CarsResultsAdViewDetails
                }
            )
        }

        // The click lambda captures this impression, so a recycled holder clicks through to
        // whichever ad it was last bound to.
        binding.model = InlineAdItem(
            applicationSettings,
            impression,
            { it },
            { onAdClicked(it, impression) },
        )

        // Runs on every bindTo call, so an ad that is bound again, for example after scrolling
        // back into view, records its impression URL again.
        recordAdImpression(impression, inlineAdImpressionHandler)
    }
}
