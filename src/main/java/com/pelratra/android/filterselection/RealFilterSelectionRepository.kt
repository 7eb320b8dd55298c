/*
 * Sends filter selections to FilterSelectionService and reduces the per-selection results to a
 * failure count.
 */
package com.pelratra.android.filterselection

import com.pelratra.android.search.filters.ui.FilterSelectionService
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

/**
 * The real implementation of a [FilterSelectionRepository], backed up by a [FilterSelectionService].
 */
class RealFilterSelectionRepository : FilterSelectionRepository {

    /**
     * No backing field: every access resolves the service from Koin anew.
     */
    private val service: FilterSelectionService
        get() {
            return KoinJavaComponent.get<FilterSelectionService>(FilterSelectionService::class.java)
        }

    override fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int> {
        return service.registerFilterSelections(filterSelections)
                .map {
                    // Counts results whose isSuccess is false; for example, three results with one
                    // failure give 1.
                    it.filter { !it.isSuccess }.count()
                }
    }
}
