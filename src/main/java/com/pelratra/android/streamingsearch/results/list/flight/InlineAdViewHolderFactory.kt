/*
 * Binds inline ad impression items in the flight results list. The delegate is registered for
 * V8InlineAdImpression items with the inline ad layout and wraps each inflated view in an
 * InlineAdViewHolder. On every bind, it hands the holder the injected app config and impression
 * recorder together with the item, and the holder does the rest.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import com.pelratra.android.checkfelix.R
import com.pelratra.android.adapter.AbstractItemDelegate
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.streamingsearch.results.list.InlineAdImpressionRecorder
import com.pelratra.android.streamingsearch.results.list.V8InlineAdImpression
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A ViewHolder factory.
 */
class InlineAdViewHolderFactory : AbstractItemDelegate<V8InlineAdImpression, InlineAdViewHolder>(R.layout.search_flights_results_listitem_kninlinead, V8InlineAdImpression::class.java), KoinComponent {

    /**
     * Both dependencies are resolved lazily through Koin, so the lookup happens on first bind
     * rather than at construction.
     */
    private val applicationSettings: AppConfig by inject()
    private val inlineAdImpressionHandler: InlineAdImpressionRecorder by inject()

    override fun createViewHolder(itemView: View) = InlineAdViewHolder(itemView)

    override fun onBindViewHolder(holder: InlineAdViewHolder, data: V8InlineAdImpression) {
        holder.bindTo(applicationSettings, inlineAdImpressionHandler, data)
    }
}
