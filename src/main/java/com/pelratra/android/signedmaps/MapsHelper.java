package com.pelratra.android.signedmaps;

import com.pelratra.android.maps.api.model.DistanceMatrixResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Travel distance and time between two points, asked of the app's server.
 */
public interface MapsHelper {

    /**
     * Origin and destination are "lat,lng" text; mode is a TravelMode api key, units "metric" or
     * "imperial", language a two-letter code.
     */
    @GET("/maps/api/distancematrix/json")
    Single<DistanceMatrixResponse> getDistanceMatrix(@Query("origins") String origins,
                                                     @Query("destinations") String destinations,
                                                     @Query("mode") String mode,
                                                     @Query("units") String units,
                                                     @Query("language") String language);
}
