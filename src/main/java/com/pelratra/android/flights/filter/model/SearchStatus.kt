/*
 * Phases of a search; SearchResultExtras checks FIRST_PHASE and COMPLETE.
 */
package com.pelratra.android.flights.filter.model

enum class SearchStatus {
    FIRST_PHASE, SECOND_PHASE, COMPLETE
}
