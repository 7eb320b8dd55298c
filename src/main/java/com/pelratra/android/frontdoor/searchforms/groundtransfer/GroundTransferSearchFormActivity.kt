/*
 * Hosts the ground transfer search form. The layout set in onCreate holds a
 * GroundTransferFormFragment, and this activity passes nearly every callback it receives straight
 * to that fragment: activity results, permission results, traveler updates, location picks, login
 * taps and current-location taps. The companion factories put launch options into Intent extras,
 * and autoFocusDepartureLocation and getDefaultDeparture read them back. Requests to clear search
 * history or recent locations open confirmation dialogs through addPendingAction.
 */
package com.pelratra.android.frontdoor.searchforms.groundtransfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.GroundTransportationTravelersListener
import com.pelratra.android.frontdoor.base.VestigoBaseActivity
import com.pelratra.android.smarty.ClearRecentLocationsDialog
import com.pelratra.android.smarty.ClearSearchHistoriesDialog
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyActionListener
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.ptc.GroundTransportationPTCDelegate
import com.pelratra.android.account.history.model.AccountHistoryItem

class GroundTransferSearchFormActivity :
    VestigoBaseActivity(),
    SmartyActionListener,
    GroundTransportationTravelersListener {

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.SEARCH

    /**
     * The fragment is looked up on each access rather than stored, so it can only be used after
     * onCreate has inflated the layout. If the container is missing or holds another fragment
     * type, the cast throws.
     */
    private val fragment: GroundTransferFormFragment
        get() = supportFragmentManager.findFragmentById(R.id.searchFormFragment) as GroundTransferFormFragment

    fun autoFocusDepartureLocation(): Boolean {
        // This returns false when the Intent has no extras or lacks the key, because the safe call
        // gives null and null == true is false. createIntentForFrontDoor always sets the flag to
        // true.
        return intent.extras?.getBoolean(EXTRA_AUTO_FOCUS_DEPARTURE) == true
    }

    fun getDefaultDeparture(): GroundTransferSearchParams? {
        // This is null when there are no extras, when the key is absent, or when
        // createIntentForFrontDoor was given a null departure.
        return intent.extras?.getParcelable<GroundTransferSearchParams>(EXTRA_DEPARTURE)
    }

    override fun confirmClearSearchHistory() {
        // The dialog is shown inside the block handed to addPendingAction, not directly, so it
        // appears only when that block runs.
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

    // Forward handling of onActivityResult
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first. The fragment then gets every result unfiltered, so it must check
        // requestCode itself.
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onTravelersUpdated(ptcDelegate: GroundTransportationPTCDelegate) {
        fragment.onTravelersUpdated(ptcDelegate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ground_transfer_search_form_activity)
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onExploreOptionClicked() {
    }

    override fun onPopularFlightDestinationClicked(flightDestination: PopularFlightDestination) {
    }

    override fun onPopularHotelDestinationClicked(hotelDestination: PopularDestinationResult) {
    }

    override fun onSearchHistoryItemClicked(historyItem: AccountHistoryItem) {
    }

    override fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyActivity.LoggingMode, itemIndex: Int?, isRecentLocation: Boolean) {
        // Only the location and the logging mode are forwarded; itemIndex and isRecentLocation are
        // dropped here.
        fragment.onSmartyLocationItemClicked(smartyLocation, loggingMode)
    }

    override fun onLoginClicked() {
        fragment.onLoginClicked()
    }

    override fun handleCurrentLocationClicked() {
        fragment.handleCurrentLocationClicked()
    }

    companion object {
        /**
         * These keys are private, so in this code only the factories below write the extras and
         * only the getters above read them.
         */
        private const val EXTRA_AUTO_FOCUS_DEPARTURE = "GroundTransportationSearchFormActivity.EXTRA_AUTO_FOCUS_DEPARTURE_LOCATION"
        private const val EXTRA_DEPARTURE = "GroundTransportationSearchFormActivity.EXTRA_DEPARTURE"

        fun createIntentForFrontDoor(context: Context, departure: GroundTransferSearchParams?): Intent {
            // For example, createIntentForFrontDoor(ctx, null) gives an Intent whose departure
            // extra is null. getDefaultDeparture then returns null while
            // autoFocusDepartureLocation returns true.
            return Intent(context, GroundTransferSearchFormActivity::class.java).putExtra(EXTRA_AUTO_FOCUS_DEPARTURE, true).putExtra(EXTRA_DEPARTURE, departure)
        }

        fun createIntentWithRequest(context: Context, request: StreamingGroundTransportationSearchRequest): Intent {
            // The request is stored under a literal key rather than a constant, so whatever reads
            // it must use exactly the same string. The reset flag is cleared in
            // SearchParamsStorage as soon as the Intent is built, even if it is never started.
            return Intent(context, GroundTransferSearchFormActivity::class.java).putExtra("FrontDoorActivityHelper.EXTRA_GROUND_TRANSFER_REQUEST", request).also {
                SearchParamsStorage.setResetGroundTransportationParams(context, false)
            }
        }
    }
}
