/*
 * Retrofit service that fetches a boarding pass image by its ID, which is placed in the path, as
 * an RxJava Single.
 */
package com.pelratra.android.trips.network.services;

import com.pelratra.android.trips.models.boardingpass.BoardingPassImage;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Path;

public interface BoardingPassService {

    @retrofit2.http.GET("/a/api/trips/v3/bcbp/{bcbpId}")
    Single<BoardingPassImage> getBoardingPass(@Path("bcbpId") String bcbpId);

}
