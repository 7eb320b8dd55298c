package com.pelratra.android.frontdoor.feed

import com.google.gson.JsonObject
import com.pelratra.android.banner.UnitDescriptor
import com.pelratra.android.frontdoor.searchform.FrontDoorFeedRequest
import com.pelratra.android.frontdoor.status.model.PollingResponse
import g.b.m.b.d0
import k.b.f.a

class FrontDoorRepository {

    /**
     * The getter calls a.c on every access, so the repository never holds its own service
     * instance.
     */
    private val service: FrontDoorService
        get() = a.c(FrontDoorService::class.java)

    fun getFrontDoorFeed(request: FrontDoorFeedRequest): d0<PollingResponse> {
        return service.getFrontDoorFeed(request)
    }

    /**
     * The url picks the endpoint for each call.
     */
    fun getUnitFromSource(url: String, payload: JsonObject): d0<UnitDescriptor> {
        return service.getUnitFromSource(url, payload)
    }
}
