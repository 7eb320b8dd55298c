/*
 * Presence checks over an approval summary map keyed by each approval state's apiKey; a state
 * counts as present whenever its key maps to any count, zero included.
 */
package com.pelratra.android.tripapprovals

import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState.APPROVED
import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState.PENDING
import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState.REJECTED

internal fun hasApprovedStatus(approvalSummary: Map<String, Int>): Boolean = approvalSummary[APPROVED.apiKey] != null

internal fun hasPendingStatus(approvalSummary: Map<String, Int>): Boolean = approvalSummary[PENDING.apiKey] != null

internal fun hasRejectedStatus(approvalSummary: Map<String, Int>): Boolean = approvalSummary[REJECTED.apiKey] != null
