/*
 * Binds inline ad impressions in the car results list to CarV8InlineAdViewHolder, inflating the
 * kninlinead layout for items of type V8InlineAdImpression.
 */
package com.pelratra.android.streamingsearch.results.list.car

import android.view.View
import com.pelratra.android.adapter.AbstractItemDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.FlavorChecker
import com.pelratra.android.streamingsearch.results.list.InlineAdImpressionRecorder
import com.pelratra.android.streamingsearch.results.list.V8InlineAdImpression
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CarV8InlineAdDelegate : AbstractItemDelegate<V8InlineAdImpression, CarV8InlineAdViewHolder>(R.layout.search_cars_results_listitem_kninlinead, V8InlineAdImpression::class.java), KoinComponent {

    /**
     * These three dependencies come from Koin through by inject(), which resolves each one lazily
     * on first access, so the Koin graph must define them before the first bind.
     */
    private val applicationSettings: AppConfig by inject()
    private val buildConfigHelper: FlavorChecker by inject()
    private val inlineAdImpressionHandler: InlineAdImpressionRecorder by inject()

    override fun createViewHolder(itemView: View): CarV8InlineAdViewHolder = CarV8InlineAdViewHolder(itemView)

    /**
     * Each bind hands the holder the same injected instances along with the item being shown.
     */
    override fun onBindViewHolder(holder: CarV8InlineAdViewHolder, data: V8InlineAdImpression) {
        holder.bindTo(applicationSettings, buildConfigHelper, inlineAdImpressionHandler, data)
    }
}
