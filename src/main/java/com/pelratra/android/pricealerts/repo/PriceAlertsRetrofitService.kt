/*
 * Declares the Retrofit endpoints for price alerts; each returns an RxJava 3 type that makes the
 * HTTP call when subscribed. The list request fixes its include flags in the path and adds
 * currency, device id and the optional hermesxp as query parameters. Renew and delete send form
 * fields, while create, edit and bulk edit send the request object as the body.
 */
package com.pelratra.android.pricealerts.repo

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertBulkEditItem
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertEditRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PriceAlertsRetrofitService {

    @Cacheable
    @GET("/a/api/alert/list?includeExpired=true&includeHotels=true&includePriceDropAlerts=true")
    fun fetchPriceAlertsList(
        @Query("curCode") currencyCode: String,
        @Query("udid") deviceId: String,
        @Query("hermesxp") hermesXP: String?
    ): Single<List<PriceAlert>>

    /**
     * Form-encoded, so alertId and currencyCode travel as fields in the request body, not in the
     * query.
     */
    @Cacheable
    @FormUrlEncoded
    @POST("/a/api/alert/renew")
    fun renewPriceAlert(
            @Field("alertId") alertId: String,
            @Field("currencyCode") currencyCode: String
    ): Single<PriceAlert>

    @Cacheable
    @FormUrlEncoded
    @POST("/a/api/alert/delete")
    fun removePriceAlert(@Field("alertId") alertId: String): Completable

    @Cacheable
    @POST("/a/api/alert/create")
    fun createPriceAlert(@Body request: PriceAlertCreationRequest): Single<PriceAlert>

    @Cacheable
    @POST("/a/api/alert/edit")
    fun editPriceAlert(@Body request: PriceAlertEditRequest): Single<PriceAlert>

    @Cacheable
    @POST("/a/api/alert/bulkEdit")
    fun bulkEditPriceAlerts(@Body request: List<PriceAlertBulkEditItem>): Completable
}
