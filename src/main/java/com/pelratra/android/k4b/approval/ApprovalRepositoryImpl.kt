package com.pelratra.android.k4b.approval

import com.pelratra.android.k4b.network.model.ApproversResponse
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import g.b.m.b.d0
import g.b.m.b.e_2

class ApprovalRepositoryImpl(private val service: ApprovalService) : ApprovalRepository {

    override fun requestApproval(request: RequestTripApprovalRequest): e_2 =
            service.requestApproval(request)

    override fun getApprovers(profileImageSize: Int): d0<ApproversResponse?> =
            service.getApprovers(profileImageSize, profileImageSize)
}
