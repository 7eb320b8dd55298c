/*
 * Declares one Retrofit GET that sends a coordinate as lat and lon query parameters and emits a
 * list of City.
 */
package com.pelratra.android.smarty.api;

import com.pelratra.android.smarty.model.City;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;

public interface NearbyCitiesApi {
    @GET("/h/mobileapis/misc/citiesByGeoCode?mask=json")
    Single<List<City>> getNearbyCities(@retrofit2.http.Query("lat") double lat, @retrofit2.http.Query("lon") double lon);
}
