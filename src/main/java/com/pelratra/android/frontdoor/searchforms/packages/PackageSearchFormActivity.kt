/*
 * Hosts the package search form by inflating a layout with a PackageSearchFormFragment and handing
 * it the location-picker, search-history, traveler, login, permission and activity-result
 * callbacks this activity receives. Two factory intents set the launch options. The getters
 * defaultOrigin and autoFocusPickupLocation read those options back from the intent extras. The
 * two confirmation dialogs are shown through addPendingAction, and their outcomes come back
 * through the clear callbacks.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.account.history.model.AccountHistoryItem
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.PackageTravelersListener
import com.pelratra.android.frontdoor.base.VestigoBaseActivity
import com.pelratra.android.smarty.ClearRecentLocationsDialog
import com.pelratra.android.smarty.ClearSearchHistoriesDialog
import com.pelratra.android.smarty.SmartyActionListener
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.ptc.PackagePTCDelegate

class PackageSearchFormActivity : VestigoBaseActivity(), SmartyActionListener, ClearSearchHistoriesDialog.ClearHistoryListener, ClearRecentLocationsDialog.ClearRecentLocationsDialogCallback, PackageTravelersListener {

    companion object {

        private const val EXTRA_AUTO_FOCUS_PICKUP_LOCATION =
                "CheddarPackageSearchFormActivity.EXTRA_AUTO_FOCUS_PICKUP_LOCATION"
        private const val EXTRA_ORIGIN = "CheddarPackageSearchFormActivity.EXTRA_ORIGIN"

        /**
         * Front-door launches always ask for pickup-location autofocus. A null origin is stored
         * as-is, so defaultOrigin later returns null.
         */
        fun createIntentForFrontDoor(context: Context, origin: PackageSearchOriginParams?): Intent {
            val intent = Intent(context, PackageSearchFormActivity::class.java)
            intent.putExtra(EXTRA_AUTO_FOCUS_PICKUP_LOCATION, true)
            intent.putExtra(EXTRA_ORIGIN, origin)
            return intent
        }

        /**
         * This launch sets no autofocus extra, so autoFocusPickupLocation returns false for it.
         * The stored reset flag for package params is set to false before the intent is returned.
         */
        fun createIntentWithRequest(context: Context, request: StreamingPackageSearchRequest?): Intent {
            val intent = Intent(context, PackageSearchFormActivity::class.java)
            intent.putExtra("FrontDoorActivityHelper.EXTRA_PACKAGE_REQUEST", request)

            SearchParamsStorage.setResetPackageParams(context, false)

            return intent
        }

    }

    /**
     * The fragment is looked up again on every access. The cast throws if the layout has not been
     * inflated or holds another fragment type, so every forwarding method below needs onCreate to
     * have run first.
     */
    private val fragment: PackageSearchFormFragment
        get() = supportFragmentManager.findFragmentById(R.id.searchFormFragment) as PackageSearchFormFragment

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.SEARCH

    /**
     * This is null when the intent has no extras or no origin extra, for example after
     * createIntentWithRequest.
     */
    val defaultOrigin: PackageSearchOriginParams?
        get() {
            val extras = intent.extras
            return extras?.getParcelable(EXTRA_ORIGIN)
        }

    /**
     * This is false both when extras are missing and when the key is absent, since getBoolean
     * defaults to false.
     */
    fun autoFocusPickupLocation(): Boolean {
        val extras = intent.extras
        return extras?.getBoolean(EXTRA_AUTO_FOCUS_PICKUP_LOCATION) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment that the forwarding methods depend on exists only after this inflation.
        setContentView(R.layout.package_search_form_activity)
    }

    override fun onLoginClicked() {
        fragment.onLoginClicked()
    }

    override fun confirmClearSearchHistory() {
        // The dialog is not shown directly but through addPendingAction. Confirming it reaches
        // clearUsersSearchHistory, which goes on to the fragment.
        addPendingAction {
            ClearSearchHistoriesDialog().show(supportFragmentManager, "ClearSearchHistoriesDialog.TAG")
        }
    }

    override fun clearUsersSearchHistory() {
        fragment.clearUsersSearchHistory()
    }

    override fun confirmClearRecentLocation() {
        addPendingAction {
            ClearRecentLocationsDialog().show(supportFragmentManager, "ClearRecentLocationsDialog.TAG")
        }
    }

    override fun clearUsersRecentLocations() {
        fragment.clearUsersRecentLocation()
    }

    override fun handleCurrentLocationClicked() {
        fragment.handleCurrentLocationClicked()
    }

    /**
     * The base class handles the result first. The fragment then receives every result whatever
     * the request code, so it must filter codes itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * As with activity results, every permission outcome is passed on to the fragment after the
     * base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A null itemIndex is passed on unchanged.
     */
    override fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase,
                                             loggingMode: SmartyActivity.LoggingMode,
                                             itemIndex: Int?,
                                             isRecentLocation: Boolean) {
        fragment.onSmartyLocationItemClicked(smartyLocation, loggingMode, itemIndex, isRecentLocation)
    }

    override fun onSearchHistoryItemClicked(historyItem: AccountHistoryItem) {
        fragment.onSearchHistoryItemClicked(historyItem)
    }

    override fun onTravelersUpdated(ptcDelegate: PackagePTCDelegate) {
        fragment.onTravelersUpdated(ptcDelegate)
    }

    override fun onPopularFlightDestinationClicked(flightDestination: PopularFlightDestination) {
        // Not handled on this screen
    }

    override fun onPopularHotelDestinationClicked(hotelDestination: PopularDestinationResult) {
        // Not handled on this screen
    }

    override fun onExploreOptionClicked() {
        // Not handled on this screen
    }
}
