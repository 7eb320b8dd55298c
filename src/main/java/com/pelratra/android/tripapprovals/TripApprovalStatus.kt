/*
 * Observable approval status label built from approval details: the message becomes the text, and
 * the approval state selects a color and background, either of which may be null.
 */
package com.pelratra.android.tripapprovals

import androidx.databinding.BaseObservable
import com.pelratra.android.k4b.network.model.TripApprovalDetails

class TripApprovalStatus(val text: String, val color: Int?, val background: Int?) : BaseObservable() {

    constructor(approvalDetails: TripApprovalDetails) : this(
        approvalDetails.approvalMessage,
        approvalStateColor[approvalDetails.approvalState],
        approvalStateBackground[approvalDetails.approvalState]
    )
}
