/*
 * Stands in for the remote service by logging each filter selection as Gson JSON at info level and
 * reporting zero failures.
 */
package com.pelratra.android.filterselection

import com.google.gson.Gson
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import io.reactivex.rxjava3.core.Single

/**
 * A debug implementation of [FilterSelectionRepository] that logs filter selection data.
 *
 */
class DebugFilterSelectionRepository : FilterSelectionRepository {

    override fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int> {
        val gson = Gson()
        // The logging runs only when the Single is subscribed, on whatever scheduler the caller
        // picks.
        return Single.fromSupplier {
            filterSelections.forEach {
                KayakLogger.info(LOG_KEY, gson.toJson(it))
            }
            // Zero means no failures under the repository contract.
            return@fromSupplier 0
        }
    }

    companion object {

        private const val LOG_KEY = "FilterSelections"
    }
}
