/*
 * Hosts the flight search form screen and relays nearly every callback it receives to the
 * FlightSearchFormFragment registered under R.id.searchFormFragment. Callers build intents through
 * the companion. The front-door intent carries an auto-focus flag and an optional origin, which
 * autoFocusDestination and defaultFlightOrigin read back. The request intent carries a full search
 * request. Smarty picks, history and location clearing, filter changes, activity results and
 * permission results all pass straight to the fragment, so the form state lives there and this
 * class keeps no state of its own.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.account.history.model.AccountHistoryItem
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.SearchFilterListener
import com.pelratra.android.frontdoor.base.VestigoBaseActivity
import com.pelratra.android.smarty.ClearRecentLocationsDialog
import com.pelratra.android.smarty.ClearSearchHistoriesDialog
import com.pelratra.android.smarty.SmartyActionListener
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.ptc.TravelerCountsDelegate
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType

class FlightSearchFormActivity : VestigoBaseActivity(), SmartyActionListener, ClearSearchHistoriesDialog.ClearHistoryListener,
    ClearRecentLocationsDialog.ClearRecentLocationsDialogCallback, SearchFilterListener {

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.SEARCH

    companion object {

        private const val EXTRA_FLIGHT_ORIGIN = "CheddarFlightSearchFormActivity.EXTRA_FLIGHT_ORIGIN"
        private const val EXTRA_AUTO_FOCUS_DESTINATION = "CheddarFlightSearchFormActivity.EXTRA_AUTO_FOCUS_DESTINATION"

        /**
         * flightOrigin may be null; the extra is still written, and defaultFlightOrigin then
         * returns null.
         */
        fun createIntentForFrontDoor(context: Context, flightOrigin: FlightSearchAirportParams?) =
            Intent(context, FlightSearchFormActivity::class.java).apply {
                putExtra(EXTRA_AUTO_FOCUS_DESTINATION, true)
                putExtra(EXTRA_FLIGHT_ORIGIN, flightOrigin)
            }

        fun createIntentWithRequest(context: Context, request: StreamingFlightSearchRequest) =
            Intent(context, FlightSearchFormActivity::class.java).apply {
                // The request goes under this literal key, not a companion constant, so whatever
                // reads it must use the same string.
                putExtra("FrontDoorActivityHelper.EXTRA_FLIGHT_REQUEST", request)
                // This runs when the intent is built, not when the activity starts, so the storage
                // flag is set to false even if the intent is never launched.
                SearchParamsStorage.setResetFlightParams(context, false)
            }
    }

    /**
     * Looked up on every access rather than cached; the cast throws if no FlightSearchFormFragment
     * is attached under that id, so callers must run after the layout set in onCreate is in place.
     */
    private val fragment: FlightSearchFormFragment
        get() = supportFragmentManager.findFragmentById(R.id.searchFormFragment) as FlightSearchFormFragment

    /**
     * False when the intent has no extras or lacks the flag; createIntentForFrontDoor is the
     * factory here that sets it to true.
     */
    fun autoFocusDestination(): Boolean =
        intent.extras?.getBoolean(EXTRA_AUTO_FOCUS_DESTINATION) == true

    /**
     * Null when extras are missing, when the intent came from createIntentWithRequest, or when
     * createIntentForFrontDoor was given a null origin.
     */
    val defaultFlightOrigin: FlightSearchAirportParams?
        get() = intent.extras?.getParcelable(EXTRA_FLIGHT_ORIGIN)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flight_search_form_activity)
    }

    override fun clearUsersRecentLocations() {
        fragment.clearUsersRecentLocation()
    }

    override fun clearUsersSearchHistory() {
        fragment.clearUsersSearchHistory()
    }

    override fun confirmClearRecentLocation() {
        // The dialog is not shown directly here but wrapped in a block handed to addPendingAction
        // from the base activity.
        addPendingAction {
            ClearRecentLocationsDialog().show(supportFragmentManager, "ClearRecentLocationsDialog.TAG")
        }
    }

    override fun confirmClearSearchHistory() {
        addPendingAction {
            ClearSearchHistoriesDialog().show(supportFragmentManager, "ClearSearchHistoriesDialog.TAG")
        }
    }

    override fun handleCurrentLocationClicked() {
        fragment.handleCurrentLocationClicked()
    }

    /**
     * Super runs first, then the same result goes to the fragment, so both the activity chain and
     * the fragment see it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onExploreOptionClicked() {
        fragment.onExploreOptionClicked()
    }

    override fun onLoginClicked() {
        fragment.onLoginClicked()
    }

    override fun onPopularFlightDestinationClicked(flightDestination: PopularFlightDestination) {
        fragment.onPopularFlightDestinationClicked(flightDestination)
    }

    /**
     * Hotel destinations have no role on this flight form, so the click is ignored.
     */
    override fun onPopularHotelDestinationClicked(hotelDestination: PopularDestinationResult) {}

    /**
     * Forwarded after super, in the same order as activity results.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSearchHistoryItemClicked(historyItem: AccountHistoryItem) {
        fragment.onSearchHistoryItemClicked(historyItem)
    }

    override fun onSmartyLocationItemClicked(
        smartyLocation: SmartyResultBase,
        loggingMode: SmartyActivity.LoggingMode,
        itemIndex: Int?,
        isRecentLocation: Boolean,
    ) {
        fragment.onSmartyLocationItemClicked(smartyLocation, loggingMode, itemIndex, isRecentLocation)
    }

    override fun onTransportationTypesUpdated(transportationTypeList: HashMap<String, String>) {
        fragment.onTransportationTypesUpdated(transportationTypeList)
    }

    override fun onCabinClassUpdated(flightCabinClass: CabinClass) {
        fragment.onCabinClassUpdated(flightCabinClass)
    }

    override fun onBagsCountUpdated(carryOnBagsCount: Int, checkedBagsCount: Int) {
        fragment.onBagsCountUpdated(carryOnBagsCount, checkedBagsCount)
    }

    override fun onStopUpdated(stopsFilterType: StopsFilterType) {
        fragment.onStopUpdated(stopsFilterType)
    }

    override fun onTravelerCountsUpdated(travelerCounts: TravelerCountsDelegate) {
        fragment.onTravelerCountsUpdated(travelerCounts)
    }
}
