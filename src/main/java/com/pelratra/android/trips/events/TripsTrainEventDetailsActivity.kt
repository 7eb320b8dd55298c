/*
 * Hosts the train event details screen. It supplies a TrainEventDetailsFragment, reloads the trip
 * from cache after child activities return, and opens manage-booking links in WebViewActivity.
 */
package com.pelratra.android.trips.events

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.feedback.FeedbackActivityCategory
import com.pelratra.android.trips.WebViewActivity
import com.pelratra.android.trips.common.ManageBookingListener

class TripsTrainEventDetailsActivity : BaseTripEventDetailsActivity(), ManageBookingListener {

    override fun getNewEventDetailsFragment(extras: Bundle): BaseEventDetailsFragment {
        return TrainEventDetailsFragment.newInstance(extras)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after any RESULT_OK, and also after the missing check-in info request whatever
        // its result, so a cancelled check-in entry still refreshes.
        if(resultCode == Activity.RESULT_OK || requestCode == getIntResource(R.integer.REQUEST_ENTER_MISSING_CHECK_IN_INFO)) {
            refreshTripFromCache()
        }
    }

    override fun getFeedbackActivityCategory(): FeedbackActivityCategory {
        return FeedbackActivityCategory.OTHER
    }

    override fun onManageBookingButtonPressed(siteUrl: String, tripName: String?) {
        WebViewActivity.openURL(this, siteUrl, tripName)
    }

    /**
     * Looks the fragment up by this literal tag and safe-casts it; returns null if it is absent or
     * of another type.
     */
    override fun getEventDetailsFragment(): TrainEventDetailsFragment? = supportFragmentManager.findFragmentByTag("BaseEventDetailsFragment.TAG") as? TrainEventDetailsFragment
}
