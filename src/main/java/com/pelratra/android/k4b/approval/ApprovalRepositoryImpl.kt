/*
 * Implements the approval repository by passing each call straight to the Retrofit approval
 * service, with no mapping, caching or error handling of its own.
 */
package com.pelratra.android.k4b.approval

import com.pelratra.android.k4b.network.model.TripApproversResponse
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable

class ApprovalRepositoryImpl(private val service: ApprovalService) : ApprovalRepository {

    override fun requestApproval(request: RequestTripApprovalRequest): Completable =
            service.requestApproval(request)

    /**
     * The single size goes to both query parameters, so 64 is sent as width 64 and height 64.
     */
    override fun getApprovers(profileImageSize: Int): Single<TripApproversResponse> =
            service.getApprovers(profileImageSize, profileImageSize)
}
