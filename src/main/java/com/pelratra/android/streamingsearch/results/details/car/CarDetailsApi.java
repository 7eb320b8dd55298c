/*
 * Declares the Retrofit call that fetches provider details for one car search result as an RxJava
 * Single.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.streamingsearch.model.car.CarDetailsResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CarDetailsApi {

    /**
     * The four arguments are sent as the searchid, resultid, currency and pricemode query keys
     * beside the fixed showlogos=true.
     */
    @RetryOnFailure
    @GET("/api/search/V8/car/detail?showlogos=true")
    Single<CarDetailsResponse> fetchCarDetails(@Query("searchid") String searchId,
                                           @Query("resultid") String resultId,
                                           @Query("currency") String currencyCode,
                                           @Query("pricemode") String priceMode);

}
