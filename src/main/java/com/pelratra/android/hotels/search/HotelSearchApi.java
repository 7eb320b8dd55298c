/*
 * Declares Retrofit GET endpoints for hotel details, search start and search polling, each
 * returning an RxJava type. Fixed query flags are written into each path, and the per-call
 * @QueryMap entries are added alongside them. The four search endpoints carry @RetryOnFailure with
 * SESSION_RETRY_LIMIT; the details call does not.
 */
package com.pelratra.android.hotels.search;

import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.HotelStartResponse;
import com.pelratra.android.search.hotels.model.SimplifiedModularResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Maybe;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * This API is for accessing hotel search data for HotelSearchController implementations
 */
public interface HotelSearchApi {
    int SESSION_RETRY_LIMIT = 5;

    /**
     * The only call without the retry annotation. The hid parameter carries the hotel id, and the
     * path fixes type STANDARD and reviewCount 0.
     */
    @GET("/h/mobileapis/hotel/details/modular?type=STANDARD&reviewCount=0")
    Single<SimplifiedModularResponse> fetchSimplifiedModularInfo(@Query("hid") String hotelId);

    @GET("/api/search/V8/hotel/start?whiskyOptimized=true")
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    Single<HotelStartResponse> verifyInstasearchId(
            @QueryMap Map<String, String> queryParameters);

    /**
     * Returns a Maybe, unlike the other poll calls, so callers must handle completion with no
     * value. Its path adds c and nc of 10000 plus the instasearch and cheapestProviderData flags.
     */
    @GET("/api/search/V8/hotel/poll?c=10000&nc=10000&instasearch=true&includeopaques=true&includeFilters=true&includeFreebies=true&includePredictions=true&getsort=true&whiskyOptimized=true&cheapestProviderData=true")
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    Maybe<HotelPollResponse> startHotelInstasearch(
            @QueryMap Map<String, String> queryParameters);

    @GET("/api/search/V8/hotel/poll?includeopaques=true&includeFilters=true&includeFreebies=true&includePredictions=true&getsort=true&whiskyOptimized=true")
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    Single<HotelPollResponse> startHotelSearch(
            @QueryMap Map<String, String> queryParameters);

    /**
     * Uses the same flags as startHotelSearch except whiskyOptimized, which is left out here.
     */
    @GET("/api/search/V8/hotel/poll?includeopaques=true&includeFilters=true&includeFreebies=true&includePredictions=true&getsort=true")
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    Single<HotelPollResponse> pollHotelSearch(
            @QueryMap Map<String, String> queryParameters);
}
