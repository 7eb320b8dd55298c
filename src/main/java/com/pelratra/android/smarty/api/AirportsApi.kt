package com.pelratra.android.smarty.api

import com.pelratra.android.smarty.model.SmartyLocationDetails
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * An API that returns a list of nearby airports based on a latitude and longitude.
 */
interface AirportsApi {

    /**
     * Returns a list of nearby airports based on a latitude and longitude.
     */
    @GET("/a/api/airports/v2/airportsByGeoCode?mask=json")
    fun getNearbyAirports(@Query("lat") latitude: Double?, @Query("lon") longitude: Double?, @Query("ignoreMetros") isMetroCodesIgnored: Boolean): Single<List<SmartyLocationDetails>>

}
