/*
 * Contract for named filters that narrow a list of provider-group results.
 */
package com.pelratra.android.search.filters.model

import com.pelratra.android.streamingsearch.model.ProviderGroup

interface ResultFilter<in RESULT : ProviderGroup<*>?> {
    val name: String
    fun <T : RESULT> filter(allResults: List<T>?): List<T>
}
