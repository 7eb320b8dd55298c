/*
 * Hosts the hotel search form. The layout set in onCreate holds a HotelSearchFormFragment, and
 * this activity relays almost every listener callback, activity result and permission result to
 * it. It shows the confirmation dialogs for clearing search history and recent locations. It also
 * implements those dialogs' listener interfaces and hands the clear requests on to the fragment.
 * The companion factories build launch Intents: one only turns on location auto-focus, and the
 * other carries a StaysSearchRequest and sets the hotel reset flag in SearchParamsStorage to
 * false.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.account.history.model.AccountHistoryItem
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.StaysSearchListener
import com.pelratra.android.frontdoor.base.VestigoBaseActivity
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.serverproperties.StaysPropertyType
import com.pelratra.android.smarty.ClearRecentLocationsDialog
import com.pelratra.android.smarty.ClearSearchHistoriesDialog
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyActionListener
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import com.pelratra.android.streamingsearch.params.RoomsGuestsDelegate
import com.pelratra.android.streamingsearch.params.SearchParamsStorage

class HotelSearchFormActivity :
    VestigoBaseActivity(),
    SmartyActionListener,
    ClearSearchHistoriesDialog.ClearHistoryListener,
    ClearRecentLocationsDialog.ClearRecentLocationsDialogCallback,
    StaysSearchListener {

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.SEARCH

    /**
     * The fragment is resolved on every access, so it is only valid after setContentView in
     * onCreate. A missing fragment or a different fragment type makes the cast throw.
     */
    private val fragment: HotelSearchFormFragment
        get() = supportFragmentManager.findFragmentById(R.id.searchFormFragment) as HotelSearchFormFragment

    fun autoFocusLocation(): Boolean {
        // A missing extras Bundle or a missing key both yield false, because the null from the
        // safe call is not equal to true.
        return intent.extras?.getBoolean(EXTRA_AUTO_FOCUS_LOCATION) == true
    }

    override fun confirmClearSearchHistory() {
        addPendingAction {
            ClearSearchHistoriesDialog()
                .show(supportFragmentManager, "ClearSearchHistoriesDialog.TAG")
        }
    }

    override fun confirmClearRecentLocation() {
        addPendingAction {
            ClearRecentLocationsDialog()
                .show(supportFragmentManager, "ClearRecentLocationsDialog.TAG")
        }
    }

    /**
     * After super, the fragment receives every result regardless of requestCode and must do its
     * own filtering.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hotel_search_form_activity)
    }

    override fun onExploreOptionClicked() {
        fragment.onExploreOptionClicked()
    }

    override fun onGuestsUpdated(roomsGuestsDelegate: RoomsGuestsDelegate) {
        // The fragment receives the delegate's getPtcData() result, not the delegate itself.
        fragment.onGuestsUpdated(roomsGuestsDelegate.getPtcData())
    }

    override fun onPopularFlightDestinationClicked(flightDestination: PopularFlightDestination) {
        // no-op
    }

    override fun onPopularHotelDestinationClicked(hotelDestination: PopularDestinationResult) {
        fragment.onPopularHotelDestinationClicked(hotelDestination)
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSearchHistoryItemClicked(historyItem: AccountHistoryItem) {
        fragment.onSearchHistoryItemClicked(historyItem)
    }

    override fun onLoginClicked() {
        fragment.onLoginClicked()
    }

    override fun handleCurrentLocationClicked() {
        fragment.handleCurrentLocationClicked()
    }

    override fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyActivity.LoggingMode, itemIndex: Int?, isRecentLocation: Boolean) {
        // All four arguments, including itemIndex and isRecentLocation, are passed to the fragment
        // unchanged.
        fragment.onSmartyLocationItemClicked(smartyLocation, loggingMode, itemIndex, isRecentLocation)
    }

    override fun onPropertyTypesUpdated(propertyTypes: List<StaysPropertyType>) {
        fragment.onPropertyTypesUpdated(propertyTypes)
    }

    override fun clearUsersSearchHistory() {
        // This fulfils ClearSearchHistoriesDialog.ClearHistoryListener; the actual clearing is
        // left entirely to the fragment.
        fragment.clearUsersSearchHistory()
    }

    override fun clearUsersRecentLocations() {
        // This fulfils ClearRecentLocationsDialogCallback by calling the fragment's singular-named
        // clearUsersRecentLocation.
        fragment.clearUsersRecentLocation()
    }

    companion object {
        /**
         * The key is private, so only createIntentForFrontDoor writes it and only
         * autoFocusLocation reads it.
         */
        private const val EXTRA_AUTO_FOCUS_LOCATION = "CheddarHotelSearchFormActivity.EXTRA_AUTO_FOCUS_LOCATION"

        fun createIntentForFrontDoor(context: Context): Intent {
            // This sets only the auto-focus flag and, unlike createIntentWithRequest, leaves
            // SearchParamsStorage untouched.
            return Intent(context, HotelSearchFormActivity::class.java).putExtra(EXTRA_AUTO_FOCUS_LOCATION, true)
        }

        fun createIntentWithRequest(context: Context, request: StaysSearchRequest?): Intent {
            // The request may be null, and a null is still put under the literal key. The reset
            // flag is set to false when the Intent is built, even if it is never started.
            return Intent(context, HotelSearchFormActivity::class.java).putExtra("FrontDoorActivityHelper.EXTRA_HOTEL_REQUEST", request).also {
                SearchParamsStorage.setResetHotelParams(context, false)
            }
        }
    }
}
