/*
 * Tracks which search results the user has saved and routes save and unsave taps to the inherited
 * network fragment, recording a tracking label for each. The saved map is rebuilt from every
 * getSaved response, and hasSaved reads it, so the toggle in handleSaveForLaterClick depends on a
 * response having arrived. startLoginToSaveResult stores the pending result in inherited fields
 * before opening login.
 */
package com.pelratra.android.streamingsearch.results.list.common

import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.streamingsearch.results.details.common.SaveForLaterDelegate
import com.pelratra.android.trips.model.SavedResult
import com.pelratra.android.trips.model.responses.GetSavedResponse

class SavedResultsController(activity: BaseDrawerActivity) : SaveForLaterDelegate(activity) {

    companion object {
        private const val SAVE_FROM_RP_TRACKING_LABEL = "save-item-from-rp"
        private const val DELETE_FROM_RP_TRACKING_LABEL = "delete-item-from-rp"
    }

    /**
     * Keyed by resultId; a later entry with the same id replaces an earlier one. Empty until a
     * successful response arrives, so hasSaved returns false before then.
     */
    private val savedResultIds = HashMap<String, SavedResult>()

    override fun handleGetSavedResultsResponse(response: GetSavedResponse) {
        // Cleared first, so a failed response leaves nothing marked as saved rather than keeping
        // earlier entries.
        savedResultIds.clear()
        if (response.isSuccess) {
            response.saved.associateByTo(savedResultIds, { it.resultId })
        } else {
            val errorMessage = response.errorMessage
            // The failure is only reported, not thrown; the map stays empty.
            KayakLogger.crashlyticsNoContext(IllegalStateException("SFL getSaved failed: $errorMessage"))
        }
    }

    fun hasSaved(resultId: String): Boolean {
        return savedResultIds.containsKey(resultId)
    }

    /**
     * Sets the pending search id, result id, position and the logging-in flag before the login
     * screen is shown.
     */
    fun startLoginToSaveResult(activity: BaseDrawerActivity, searchId: String, resultId: String, resultPosition: Int?) {
        this.searchId = searchId
        this.resultId = resultId
        this.resultPosition = resultPosition
        isLoggingInToSaveResult = true
        LoginSignupActivity.showLoginSignup(activity, LoginSource.WATCH_LIST)
    }

    /**
     * Toggles on hasSaved: a known resultId is unsaved, anything else is saved, each with its own
     * tracking label.
     */
    fun handleSaveForLaterClick(searchId: String, resultId: String, itemPosition: Int?) {
        if (hasSaved(resultId)) {
            networkFragment.unsaveResult(searchId, resultId, itemPosition)
            trackEvent(DELETE_FROM_RP_TRACKING_LABEL)
        } else {
            networkFragment.saveResult(searchId, resultId, itemPosition)
            trackEvent(SAVE_FROM_RP_TRACKING_LABEL)
        }
    }

    /**
     * Always saves, whatever hasSaved says, passing the trip id and name through to the network
     * fragment.
     */
    fun handleSaveForLaterClick(searchId: String, resultId: String, tripId: String?, tripName: String, itemPosition: Int?) {
        networkFragment.saveResult(searchId, resultId, tripId, tripName, itemPosition)
        trackEvent(SAVE_FROM_RP_TRACKING_LABEL)
    }

    fun handleUnsaveClick(searchId: String, resultId: String, itemPosition: Int?) {
        networkFragment.unsaveResult(searchId, resultId, itemPosition)
        trackEvent(DELETE_FROM_RP_TRACKING_LABEL)
    }

    /**
     * Unsaves by trip id and trip event id instead of by search and result ids.
     */
    fun handleUnsaveClick(tripId: String, tripEventId: Int, itemPosition: Int?) {
        networkFragment.unsaveResult(tripId, tripEventId, itemPosition)
        trackEvent(DELETE_FROM_RP_TRACKING_LABEL)
    }

}
