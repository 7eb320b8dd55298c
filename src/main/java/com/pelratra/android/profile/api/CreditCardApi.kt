/*
 * Retrofit endpoints for listing saved payment cards, deleting one and marking one preferred, each
 * returning an RxJava Single that emits one result or an error.
 */
package com.pelratra.android.profile.api

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.profile.models.AccountPaymentsCreditCard
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface CreditCardApi {
    @Cacheable
    @GET("/api/whisky/V1/cc/list")
    fun fetchCardsList(): Single<List<AccountPaymentsCreditCard>>

    /**
     * pciId is sent as the URL-encoded form field ccID, the same field setCardPreferred uses.
     */
    @Cacheable
    @FormUrlEncoded
    @POST("/api/whisky/V1/cc/delete")
    fun deleteCard(@Field("ccID") pciId: String): Single<Boolean>

    @Cacheable
    @FormUrlEncoded
    @POST("/api/whisky/V1/cc/savePreferred")
    fun setCardPreferred(@Field("ccID") pciId: String): Single<Boolean>

}
