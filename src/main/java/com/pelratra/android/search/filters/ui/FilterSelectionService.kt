/*
 * Declares a Retrofit endpoint that posts a nullable list of filter selections as the request body
 * and returns a Single emitting the register responses for them.
 */
package com.pelratra.android.search.filters.ui

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionRegisterResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations.
 */
interface FilterSelectionService {

    /**
     * Registers filter selections.
     *
     * @param filterSelections The filter selections to register.
     */
    @POST("/api/search/V8/filterSelection")
    @Cacheable
    fun registerFilterSelections(@retrofit2.http.Body filterSelections: List<FilterSelection>?): Single<List<FilterSelectionRegisterResponse>>
}
