/*
 * Declares a Retrofit call that posts a route, serialized as a JSON array of geo points, and
 * receives a RoadTripPoiResponse.
 */
package com.pelratra.android.guides.network

import com.pelratra.android.core.session.IrisCheck
import com.pelratra.android.guides.models.IrisGuidesGeoPoint
import com.pelratra.android.guides.models.RoadTripPoiResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface PoiApi {

    /**
     * Query values left null are omitted, and a categories list repeats its parameter, so
     * listOf("a", "b") sends categories=a&categories=b.
     */
    @IrisCheck
    @POST("$API_PATH/pois")
    fun getPoiListForRoute(
            @Query("radiusMeters") radiusMeters: Int? = null,
            @Query("zoomLevel") zoomLevel: Int? = null,
            @Query("categories") categories: List<String>? = null,
            @Body route: List<IrisGuidesGeoPoint>): Single<RoadTripPoiResponse>

    companion object {
        const val API_PATH = "/i/api/guidebooks/v1"
    }
}
