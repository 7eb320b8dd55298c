/*
 * Declares a Retrofit GET call that loads the business account details, emitted once as a Single.
 */
package com.pelratra.android.account.business

import com.pelratra.android.core.session.IrisCheck
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface BusinessAccountApi {
    @IrisCheck
    @GET("/i/api/business/me/v1/account/info")
    fun getBusinessAccountDetails(): Single<BusinessAccountDetails>
}
