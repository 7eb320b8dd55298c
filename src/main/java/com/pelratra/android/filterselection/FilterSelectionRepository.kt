package com.pelratra.android.filterselection

import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import io.reactivex.rxjava3.core.Single

/**
 * A repository for filter selections. This repository can have different implementations depending on the desired functionality.
 *
 * Desired functionalities include:
 * 1. Send filter selections using [FilterSelectionService]
 * 2. Investigate or debug filter selections.
 */
interface FilterSelectionRepository {

    /**
     * Register filter selections. Returns an amount of failures. 0 is returned if no failures.
     */
    fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int>
}
