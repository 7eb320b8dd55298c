/*
 * Declares the conversion from string-keyed filter entities to model filters keyed by T.
 */
package com.pelratra.android.filter.mapper

import com.pelratra.android.filter.entity.FilterEntity
import com.pelratra.android.filter.model.Filter

internal interface FilterMapper<T> {

	fun mapToFilters(filterMap: Map<String, FilterEntity>): Map<T, Filter>

}
