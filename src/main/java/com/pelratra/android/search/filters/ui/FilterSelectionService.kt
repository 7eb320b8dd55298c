package com.pelratra.android.search.filters.ui

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionRegisterResponse
import g.b.m.b.d0
import l.a0.o

/**
 * The selections list is nullable, and one call returns a list of register responses.
 */
interface FilterSelectionService {

    /**
     * Registers filter selections.
     *
     * @param filterSelections The filter selections to register.
     */
    @o("/api/search/V8/filterSelection")
    @Cacheable
    fun registerFilterSelections(@l.a0.a filterSelections: List<FilterSelection>?): d0<List<FilterSelectionRegisterResponse>>
}
