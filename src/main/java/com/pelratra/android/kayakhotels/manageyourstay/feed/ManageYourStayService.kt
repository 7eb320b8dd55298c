/*
 * Declares the Retrofit endpoints for the feed: a fixed POST path for the reservation feed, and a
 * POST whose address is supplied on each call.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed

import com.google.gson.JsonObject
import com.pelratra.android.banner.UnitDescriptor
import com.pelratra.android.core.session.IrisCheck
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ManageYourStayFeedRequest
import com.pelratra.android.kayakhotels.manageyourstay.feed2.ManageYourStayFeedResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ManageYourStayService {

    @IrisCheck
    @POST("/i/api/mys/dynamic/v1/reservationinfo?fdStaticData=true")
    fun getReservationInfo(@Body request: ManageYourStayFeedRequest): Single<ManageYourStayFeedResponse>

    @IrisCheck
    @POST
    fun getUnitFromSource(@Url url: String, @Body payload: JsonObject): Single<UnitDescriptor>
}
