/*
 * Declares the Retrofit endpoints for approvals: a POST that sends the trip approval request as
 * the request body, and a GET that returns the approvers with profile image dimensions as query
 * parameters. Both are marked Cacheable.
 */
package com.pelratra.android.k4b.approval

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.k4b.network.model.TripApproversResponse
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApprovalService {

    /**
     * Returning Completable means only success or failure reaches the caller, and any response
     * body is ignored.
     */
    @Cacheable
    @POST("/i/api/business/approval/v1/requestApproval")
    fun requestApproval(@Body request: RequestTripApprovalRequest): Completable

    @Cacheable
    @GET("/i/api/k4b/v1/approvers")
    fun getApprovers(
            @Query("profileImageWidth") profileImageWidth: Int,
            @Query("profileImageHeight") profileImageHeight: Int
    ): Single<TripApproversResponse>
}
