package com.pelratra.android.streamingsearch.results.details.hotel

/**
 * The first few of a stay's amenities with their icons, and a "show all" link when there is more
 * to see than the section shows.
 */
class StaysDetailsAmenitiesSectionViewModel(
    val iconAmenities: List<StaysDetailsAmenitiesSectionIconAmenityViewModel>,
    val showAllVisible: Boolean,
    val showAllText: String,
    private val showAllAction: () -> Unit,
) {
    fun onShowAllClick() {
        showAllAction()
    }
}
