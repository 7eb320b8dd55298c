/*
 * Declares two approval data operations: sending a trip approval request, which reports only
 * success or failure, and fetching the approvers for a given profile image size.
 */
package com.pelratra.android.k4b.approval

import com.pelratra.android.k4b.network.model.TripApproversResponse
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable

interface ApprovalRepository {

    fun requestApproval(request: RequestTripApprovalRequest): Completable

    fun getApprovers(profileImageSize: Int): Single<TripApproversResponse>
}
