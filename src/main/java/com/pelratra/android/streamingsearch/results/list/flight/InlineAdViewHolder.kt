/*
 * Binds one inline ad row in the flight results list: each bind wraps the ad impression in a view
 * model with a stop-count text formatter and a click handler, then records the impression.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.StreamingSearchFlightsResultsKnInlineAdBinding
import com.pelratra.android.streamingsearch.results.list.InlineAdImpressionRecorder
import com.pelratra.android.streamingsearch.results.list.InlineAdListener
import com.pelratra.android.streamingsearch.results.list.V8InlineAdImpression

class InlineAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = StreamingSearchFlightsResultsKnInlineAdBinding.bind(itemView)

    /**
     * The stop count arrives as a string: "0" gives nonstop, "1" one stop, and any other value,
     * such as "2", multiple stops.
     */
    @StringRes
    private fun mapPriceClass(value: String): Int {
        return when (value) {
            "0" -> R.string.NONSTOP_LOWERCASE
            "1" -> R.string.ONE_STOP_LOWERCASE
            else -> R.string.MULTIPLE_STOPS_LOWERCASE
        }
    }

    /**
     * The click reaches a handler only if the view's context resolves to an InlineAdListener;
     * otherwise the tap does nothing.
     */
    private fun onAdClicked(view: View, impression: V8InlineAdImpression) {
        val adClickListener = ContextUtils.castContextTo(view.context, InlineAdListener::class.java)
        adClickListener?.onAdClick(impression)
    }

    private fun recordAdImpression(impression: V8InlineAdImpression, inlineAdImpressionHandler: InlineAdImpressionRecorder) {
        inlineAdImpressionHandler.recordImpression(impression.impressionUrl)
    }

    fun bindTo(applicationSettings: AppConfig, inlineAdImpressionHandler: InlineAdImpressionRecorder, impression: V8InlineAdImpression) {
        binding.model = FranceFeeInlineAdViewModel(
            applicationSettings, impression,
            { itemView.context.getString(mapPriceClass(it)) }
        ) { onAdClicked(it, impression) }

        // Runs on every bind, so a recycled row bound again records the impression URL again.
        recordAdImpression(impression, inlineAdImpressionHandler)
    }
}
