/*
 * Drawer-based screen whose layout hosts the trip approval request UI. Callers build the launching
 * intent with createIntent, which stores the approver and the search, result and booking ids under
 * the extra keys declared in the companion; RequestTripApprovalFragment reads them back by those
 * same keys.
 */
package com.pelratra.android.tripapprovals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.k4b.network.model.TripApprover

class RequestTripApprovalActivity : BaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.request_trip_approval_activity)
    }

    companion object {

        const val EXTRA_APPROVER = "RequestTripApprovalActivity.EXTRA_APPROVER"
        const val EXTRA_SEARCH_ID = "RequestTripApprovalActivity.EXTRA_SEARCH_ID"
        const val EXTRA_RESULT_ID = "RequestTripApprovalActivity.EXTRA_RESULT_ID"
        const val EXTRA_BOOKING_ID = "RequestTripApprovalActivity.EXTRA_BOOKING_ID"

        /**
         * JvmStatic exposes this as a static method to Java callers; the fragment reads the
         * approver back with getParcelableExtra, so it travels as a Parcelable.
         */
        @JvmStatic
        fun createIntent(context: Context, approver: TripApprover, searchId: String, resultId: String, bookingId: String): Intent {
            val intent = Intent(context, RequestTripApprovalActivity::class.java)
            intent.putExtra(EXTRA_APPROVER, approver)
            intent.putExtra(EXTRA_SEARCH_ID, searchId)
            intent.putExtra(EXTRA_RESULT_ID, resultId)
            intent.putExtra(EXTRA_BOOKING_ID, bookingId)
            return intent
        }
    }
}
