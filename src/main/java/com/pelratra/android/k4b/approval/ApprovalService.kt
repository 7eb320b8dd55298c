package com.pelratra.android.k4b.approval

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.k4b.network.model.ApproversResponse
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import g.b.m.b.d0
import g.b.m.b.e_2
import l.a0.a
import l.a0.f_2
import l.a0.o
import l.a0.t

interface ApprovalService {

    @Cacheable
    @o("/i/api/business/approval/v1/requestApproval")
    fun requestApproval(@a request: RequestTripApprovalRequest): e_2

    @Cacheable
    @f_2("/i/api/k4b/v1/approvers")
    fun getApprovers(
            @t("profileImageWidth") profileImageWidth: Int,
            @t("profileImageHeight") profileImageHeight: Int
    ): d0<ApproversResponse?>
}
