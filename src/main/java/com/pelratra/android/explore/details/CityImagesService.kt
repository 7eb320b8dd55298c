/*
 * Retrofit contract that fetches image references for a city by its ID, passing the location type
 * and the requested width and height as query strings.
 */
package com.pelratra.android.explore.details

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CityImagesService {

    @GET("/picapi/api/getLocImages/City/{destId} ")
    fun fetchCityImages(
        @Path("destId") destId: String,
        @Query("locType") locType: String,
        @Query("width") width: String,
        @Query("height") height: String
    ): Single<List<ImageReference>>
}
