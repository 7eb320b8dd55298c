/*
 * Turns an approval summary map into the labels and visibility flags that a data-bound approval
 * summary layout reads. The secondary constructor derives every flag from the presence checks in
 * ApprovalStatusUtil, so a pending entry hides the approved and rejected items and leaves only the
 * pending one shown.
 */
package com.pelratra.android.tripapprovals

import android.content.Context
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.R
import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState.APPROVED
import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState.REJECTED

class ApprovalSummaryViewModel(
        val approvedLabel: String,
        val approvedVisibility: Boolean,
        val approvedDividerVisibility: Boolean,
        val rejectedLabel: String,
        val rejectedVisibility: Boolean,
        val pendingVisibility: Boolean
) : BaseObservable() {

    /**
     * A missing count is still passed to getString as a null argument, so each label is built even
     * when its item is hidden. The divider needs both approved and rejected entries and no pending
     * entry.
     */
    constructor(context: Context, approvalSummary: Map<String, Int>) : this(
            approvedLabel = context.getString(R.string.BUSINESS_TRIP_APPROVED_COUNT, approvalSummary[APPROVED.apiKey]),
            approvedVisibility = hasApprovedStatus(approvalSummary) && !hasPendingStatus(approvalSummary),
            approvedDividerVisibility = hasApprovedStatus(approvalSummary) && hasRejectedStatus(approvalSummary) && !hasPendingStatus(approvalSummary),
            rejectedLabel = context.getString(R.string.BUSINESS_TRIP_DECLINED_COUNT, approvalSummary[REJECTED.apiKey]),
            rejectedVisibility = hasRejectedStatus(approvalSummary) && !hasPendingStatus(approvalSummary),
            pendingVisibility = hasPendingStatus(approvalSummary)
    )
}
