/*
 * Five constants naming where a filter's values come from.
 */
package com.pelratra.android.search.filters.model

enum class FilterSource {
    USER, FILTER_HISTORY, OTHER, STORED, PRE_FILTERING
}
