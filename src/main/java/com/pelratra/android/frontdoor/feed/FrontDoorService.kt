/*
 * Declares two Retrofit POST calls returning Singles: the feed at a fixed path, and a JSON body
 * posted to a caller-given URL.
 */
package com.pelratra.android.frontdoor.feed

import com.google.gson.JsonObject
import com.pelratra.android.banner.UnitDescriptor
import com.pelratra.android.frontdoor.searchform.FrontDoorFeedRequest
import com.pelratra.android.frontdoor.status.model.PollingResponse
import com.pelratra.android.core.session.IrisCheck
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface FrontDoorService {

    @IrisCheck
    @POST("/i/api/dynamicfrontdoor/v1/")
    fun getFrontDoorFeed(@Body request: FrontDoorFeedRequest): Single<PollingResponse>

    @IrisCheck
    @POST
    fun getUnitFromSource(@Url url: String, @Body payload: JsonObject): Single<UnitDescriptor>
}
