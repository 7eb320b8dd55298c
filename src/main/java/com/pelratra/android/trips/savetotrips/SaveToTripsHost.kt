/*
 * Lists what a screen must provide to save search results to trips: the trip-selection view model,
 * an enabled flag, setup steps and callbacks for choosing a trip or tapping the trip name in a
 * snackbar.
 */
package com.pelratra.android.trips.savetotrips

interface SaveToTripsHost {
    val selectTripBottomSheetViewModel: SaveToTripsViewModel
    val isSaveToTripsEnabled: Boolean
    fun setupSelectTripViewModel()
    fun setupSavedItemsViewModel()
    fun setupSaveToTripsObservers()
    fun updateSearchParamsValueIntoSelectTripViewModel()
    fun updateSaveToTripsModels()
    fun onTripToSaveSelected(searchId: String, resultId: String, tripId: String, tripName: String, resultPosition: Int?)
    fun onTripNameClickedInSnackbar()
}
