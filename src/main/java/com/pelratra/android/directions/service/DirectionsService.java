package com.pelratra.android.directions.service;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.maps.api.model.DirectionsResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Routes between two points, asked of the app's server.
 */
public interface DirectionsService {

    /**
     * Origin and destination are "lat,lng" text; mode is a TravelMode api key, units "metric" or
     * "imperial", language a two-letter code.
     */
    @GET("/maps/api/directions/json")
    Single<DirectionsResponse> getDirections(@Query("origin") String origin,
                                             @Query("destination") String destination,
                                             @Query("mode") String mode,
                                             @Query("units") String units,
                                             @Query("language") String language);

    static DirectionsService newService() {
        return ServiceFactory.newService(DirectionsService.class);
    }
}
