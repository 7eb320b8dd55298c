/*
 * Passes front door feed and unit requests straight to the service, returning its Single
 * unchanged, with no caching or mapping.
 */
package com.pelratra.android.frontdoor.feed

import com.google.gson.JsonObject
import com.pelratra.android.banner.UnitDescriptor
import com.pelratra.android.frontdoor.searchform.FrontDoorFeedRequest
import com.pelratra.android.frontdoor.status.model.PollingResponse
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

class FrontDoorRepository {

    /**
     * A getter, so every call asks Koin for the service, which must be registered before first
     * use.
     */
    private val service: FrontDoorService
        get() = KoinJavaComponent.get<FrontDoorService>(FrontDoorService::class.java)

    fun getFrontDoorFeed(request: FrontDoorFeedRequest): Single<PollingResponse> {
        return service.getFrontDoorFeed(request)
    }

    fun getUnitFromSource(url: String, payload: JsonObject): Single<UnitDescriptor> {
        return service.getUnitFromSource(url, payload)
    }
}
