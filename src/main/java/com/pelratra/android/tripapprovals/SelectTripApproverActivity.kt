/*
 * Hosts the approver-selection screen and passes its outcome back to the caller. createIntent
 * packs the search, result and booking IDs as extras, which the approver fragment reads from this
 * activity's intent when it starts the approval request. When that request returns RESULT_OK, this
 * activity finishes with RESULT_OK and its own launch intent.
 */
package com.pelratra.android.tripapprovals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.BaseDrawerActivity

class SelectTripApproverActivity : BaseDrawerActivity() {

    companion object {

        @JvmStatic
        fun createIntent(context: Context, searchId: String, resultId: String, bookingId: String): Intent {
            val intent = Intent(context, SelectTripApproverActivity::class.java)
            intent.putExtra(EXTRA_SEARCH_ID, searchId)
            intent.putExtra(EXTRA_RESULT_ID, resultId)
            intent.putExtra(EXTRA_BOOKING_ID, bookingId)
            return intent
        }

        const val EXTRA_SEARCH_ID = "SelectTripApproverActivity.EXTRA_SEARCH_ID"
        const val EXTRA_RESULT_ID = "SelectTripApproverActivity.EXTRA_RESULT_ID"
        const val EXTRA_BOOKING_ID = "SelectTripApproverActivity.EXTRA_BOOKING_ID"

    }

    /**
     * The request code comes from a resource so that it matches the one the fragment passes to
     * startActivityForResult. Any other result, including a cancellation, leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Approval was requested: close and report success with the original intent
        if (requestCode == getIntResource(R.integer.REQUEST_TRIP_APPROVAL) && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_trip_approver_activity)
    }
}
