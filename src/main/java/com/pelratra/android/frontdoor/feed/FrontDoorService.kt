package com.pelratra.android.frontdoor.feed

import com.google.gson.JsonObject
import com.pelratra.android.banner.UnitDescriptor
import com.pelratra.android.frontdoor.searchform.FrontDoorFeedRequest
import com.pelratra.android.frontdoor.status.model.PollingResponse
import com.pelratra.android.core.session.IrisCheck
import g.b.m.b.d0
import l.a0.a
import l.a0.o
import l.a0.y

interface FrontDoorService {

    @IrisCheck
    @o("/i/api/dynamicfrontdoor/v1/")
    fun getFrontDoorFeed(@a request: FrontDoorFeedRequest): d0<PollingResponse>

    /**
     * No path is given here, so the url argument alone decides where each request is sent.
     */
    @IrisCheck
    @o
    fun getUnitFromSource(@y url: String, @a payload: JsonObject): d0<UnitDescriptor>
}
