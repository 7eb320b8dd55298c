package com.pelratra.android.kayakhotels.manageyourstay.feed

import com.google.gson.JsonObject
import com.pelratra.android.banner.UnitDescriptor
import com.pelratra.android.core.session.IrisCheck
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ManageYourStayFeedRequest
import com.pelratra.android.kayakhotels.manageyourstay.feed2.ManageYourStayFeedResponse
import g.b.m.b.d0
import l.a0.a
import l.a0.o
import l.a0.y

interface ManageYourStayService {

    /**
     * The fdStaticData=true query is fixed here, so every reservation lookup carries it.
     */
    @IrisCheck
    @o("/i/api/mys/dynamic/v1/reservationinfo?fdStaticData=true")
    fun getReservationInfo(@a request: ManageYourStayFeedRequest): d0<ManageYourStayFeedResponse>

    /**
     * The address is given per call, so one method serves any unit source.
     */
    @IrisCheck
    @o
    fun getUnitFromSource(@y url: String, @a payload: JsonObject): d0<UnitDescriptor>
}
