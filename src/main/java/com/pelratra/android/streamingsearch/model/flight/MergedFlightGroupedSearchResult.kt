package com.pelratra.android.streamingsearch.model.flight

/**
 * The first result of a group of similar results (same price, stops and airlines), standing for the
 * whole group in the list. [onUngroupClicked] asks the list to show the group's results one by one.
 * Parceled, it comes back as a plain result.
 */
class MergedFlightGroupedSearchResult(
    firstItem: MergedFlightSearchResult,
    val groupSize: Int,
    private val onUngroup: () -> Unit
) : MergedFlightSearchResult(firstItem) {

    fun onUngroupClicked() {
        onUngroup()
    }
}
