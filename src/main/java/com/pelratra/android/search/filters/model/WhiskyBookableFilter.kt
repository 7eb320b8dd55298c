/*
 * Keeps only provider groups with at least one whisky-bookable provider, under a fixed label.
 */
package com.pelratra.android.search.filters.model

import com.pelratra.android.streamingsearch.model.ProviderGroup
import com.pelratra.android.streamingsearch.model.StreamingProvider

class WhiskyBookableFilter : ResultFilter<ProviderGroup<*>> {
    override fun <T : ProviderGroup<*>> filter(allResults: List<T>?): List<T> {
        // A null list, or a group with null providers, matches nothing.
        val whiskyBookableResults = (allResults ?: emptyList()).filter { result -> result.providers?.firstOrNull { provider: StreamingProvider -> provider.isWhisky } != null }
        return ArrayList(whiskyBookableResults)
    }

    override val name: String
        get() = "Whisky-bookable only"
}
