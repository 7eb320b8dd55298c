/*
 * Hosts the car search form screen, whose layout holds a CarSearchFormFragment, and forwards most
 * callbacks it receives to that fragment. The companion builds the launching intents: one flags
 * the pickup location for auto focus, the other carries an earlier car search request. Activity
 * results, permission results, location and history clicks, clear confirmations and car filter
 * changes all reach the fragment through the fragment property. That property only works once
 * onCreate has set the content view. Popular destination clicks are the exception and do nothing
 * here.
 */
package com.pelratra.android.frontdoor.searchforms.car

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.account.history.model.AccountHistoryItem
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.CarFilterListener
import com.pelratra.android.frontdoor.base.VestigoBaseActivity
import com.pelratra.android.serverproperties.CarClassType
import com.pelratra.android.smarty.ClearRecentLocationsDialog
import com.pelratra.android.smarty.ClearSearchHistoriesDialog
import com.pelratra.android.smarty.SmartyActionListener
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.params.SearchParamsStorage

class CarSearchFormActivity : VestigoBaseActivity(), SmartyActionListener, ClearSearchHistoriesDialog.ClearHistoryListener, ClearRecentLocationsDialog.ClearRecentLocationsDialogCallback, CarFilterListener {

    /**
     * Looked up on every access rather than cached, so it always finds the fragment currently
     * attached, including after recreation. The cast requires R.id.searchFormFragment in the
     * layout to be a CarSearchFormFragment.
     */
    private val fragment: CarSearchFormFragment
        get() = supportFragmentManager.findFragmentById(R.id.searchFormFragment) as CarSearchFormFragment

    fun autoFocusPickupLocation(): Boolean {
        // Only an explicit true gives true: missing extras or a missing key both compare as not
        // equal to true and yield false.
        return intent.extras?.getBoolean(EXTRA_AUTO_FOCUS_PICKUP_LOCATION) == true
    }

    companion object {

        private const val EXTRA_AUTO_FOCUS_PICKUP_LOCATION = "CheddarCarSearchFormActivity.EXTRA_AUTO_FOCUS_PICKUP_LOCATION"

        fun createIntentForFrontDoor(context: Context): Intent {
            return Intent(context, CarSearchFormActivity::class.java).apply {
                // Only this intent sets the flag, so autoFocusPickupLocation returns true for
                // front door launches and false for createIntentWithRequest.
                putExtra(EXTRA_AUTO_FOCUS_PICKUP_LOCATION, true)
            }
        }

        fun createIntentWithRequest(context: Context, request: StreamingCarSearchRequest?): Intent {
            return Intent(context, CarSearchFormActivity::class.java).apply {
                putExtra("FrontDoorActivityHelper.EXTRA_CAR_REQUEST", request)
                // This runs when the intent is built, not when the activity starts, so the reset
                // flag is already cleared even if the intent is never launched.
                SearchParamsStorage.setResetCarParams(context, false)
            }
        }
    }

    override fun getNavigationDrawerVertical(): NavigationItem {
        return NavigationItem.SEARCH
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.car_search_form_activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment receives every request code after the activity's own handling, not only
        // codes it started itself.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                                   grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results follow the same path as activity results: super first, then the
        // fragment.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyActivity.LoggingMode, itemIndex: Int?, isRecentLocation: Boolean) {
        fragment.onSmartyLocationItemClicked(smartyLocation, loggingMode, itemIndex, isRecentLocation)
    }

    override fun onSearchHistoryItemClicked(historyItem: AccountHistoryItem) {
        fragment.onSearchHistoryItemClicked(historyItem)
    }

    override fun handleCurrentLocationClicked() {
        fragment.handleCurrentLocationClicked()
    }

    /**
     * Popular flight and hotel destination clicks are deliberately ignored on this screen.
     */
    override fun onPopularFlightDestinationClicked(flightDestination: PopularFlightDestination) {
        // Intentionally blank
    }

    override fun onPopularHotelDestinationClicked(hotelDestination: PopularDestinationResult) {
        // Intentionally blank
    }

    override fun confirmClearRecentLocation() {
        // The dialog is shown through addPendingAction rather than directly. Because this activity
        // implements the dialog's callback, the confirmed clear arrives in
        // clearUsersRecentLocations below.
        addPendingAction {
            ClearRecentLocationsDialog().show(supportFragmentManager, "ClearRecentLocationsDialog.TAG")
        }
    }

    override fun clearUsersRecentLocations() {
        fragment.clearUsersRecentLocation()
    }

    override fun confirmClearSearchHistory() {
        // Follows the same pattern: the confirmed clear comes back through
        // clearUsersSearchHistory.
        addPendingAction {
            ClearSearchHistoriesDialog().show(supportFragmentManager, "ClearSearchHistoriesDialog.TAG")
        }
    }

    override fun clearUsersSearchHistory() {
        fragment.clearUsersSearchHistory()
    }

    override fun onLoginClicked() {
        fragment.onLoginClicked()
    }

    override fun onExploreOptionClicked() {
        fragment.onExploreOptionClicked()
    }

    /**
     * Car filter changes are passed to the fragment unchanged, and a null driver age is forwarded
     * as null.
     */
    override fun onCarTypesUpdated(carTypes: MutableList<CarClassType>) {
        fragment.onCarTypesUpdated(carTypes)
    }

    override fun onDriverAgeUpdated(driverAge: Int?) {
        fragment.onDriverAgeUpdated(driverAge)
    }

}
