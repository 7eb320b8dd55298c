/*
 * Declares what a cart-capable activity provides: all of SaveToTripsHost, restated as abstract,
 * plus hooks for add-to-cart success and failure and for choosing a provider.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse

interface CartActivityCallbacks : SaveToTripsHost {

    override val selectTripBottomSheetViewModel: SaveToTripsViewModel
    override val isSaveToTripsEnabled: Boolean

    fun onItemFailedToAddToCart()

    /**
     * Takes the same response type that ResultProviderAddedToCart carries to its snackbar.
     */
    fun onItemAddedToCart(response: TripSummariesAndDetailsResponse)

    override fun onTripNameClickedInSnackbar()

    override fun updateSaveToTripsModels()
    override fun setupSaveToTripsObservers()
    override fun updateSearchParamsValueIntoSelectTripViewModel()
    override fun setupSelectTripViewModel()
    override fun setupSavedItemsViewModel()
    override fun onTripToSaveSelected(searchId: String, resultId: String, token: String, bookingOptionId: String, additionalTokenId: Int?)
    /**
     * Unlike onTripToSaveSelected, it takes no token, and its additional booking option is a
     * non-null String instead of an Int?.
     */
    fun onProviderSelected(searchId: String, resultId: String, bookingOptionId: String,  additionalBookingOptionId: String)
}
