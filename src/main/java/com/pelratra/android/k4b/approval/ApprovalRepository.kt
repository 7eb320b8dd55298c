package com.pelratra.android.k4b.approval

import com.pelratra.android.k4b.network.model.ApproversResponse
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import g.b.m.b.d0
import g.b.m.b.e_2

interface ApprovalRepository {

    fun requestApproval(request: RequestTripApprovalRequest): e_2

    /**
     * Takes one size, which is used for both profile image dimensions.
     */
    fun getApprovers(profileImageSize: Int): d0<ApproversResponse?>
}
