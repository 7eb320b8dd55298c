package com.pelratra.android.flights.filter.model

/**
 * Sealed, so a when over both subclasses needs no else branch. Unlike SearchQuery, these use reference
 * equality.
 */
sealed class SearchResults {
    class FullSearchResults(
        val results: Set<GenericFlightResult>,
        val topResults: Map<SortOrder, GenericFlightResult>,
        val searchResultExtras: SearchResultExtras
    ): SearchResults()

    class PartialSearchResults(
        val results: Set<LegFlightPair>,
        val searchResultExtras: SearchResultExtras
    ): SearchResults()
}
