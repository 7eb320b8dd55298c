/*
 * Declares the Retrofit endpoints for car searches. One pair starts and polls a search grouped by
 * car type, another pair starts and polls the full streaming search, and a last call lists inline
 * ads for a search. Start and poll calls share a path and differ only in the query parameters they
 * send. The start call's CarPollResponse supplies the search id that later polls send back as
 * searchid. Each call returns a cold Single, so no request goes out until it is subscribed.
 */
package com.pelratra.android.streamingsearch.service.car;

import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.inlineads.v2.KNInlineAdResponseV2;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CarSearchApi {

    /**
     * Value given to RetryOnFailure on all four search calls; getCarAdsV2 carries no such
     * annotation.
     */
    int SESSION_RETRY_LIMIT = 5;

    /**
     * Uses the same path as pollCarTypeSearch but sends the trip locations, dates and hours
     * instead of a search id. The hours are primitive ints, so they are always present in the URL,
     * while each date goes as its own string parameter.
     */
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @GET("/api/search/V8/car/searchbytype?pageType=FRONT_DOOR")
    Single<CarPollResponse> startCarTypeSearch(@Query("originLocation") String originLocation,
                                           @Query("pickup_date_canon") String pickupDate,
                                           @Query("pickup_hour") int pickupHour,
                                           @Query("destinationLocation") String destinationLocation,
                                           @Query("dropoff_date_canon") String dropoffDate,
                                           @Query("dropoff_hour") int dropoffHour,
                                           @Query("currency") String currencyCode,
                                           @Query("filterPriceMode") String priceMode,
                                           @Query("originCtid") String originCtid,
                                           @Query("destinationCtid") String destinationCtid);

    /**
     * Sends only the search id taken from the start response, plus currency and price mode; the
     * fixed pageType=FRONT_DOOR in the path goes out on every poll as well.
     */
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @GET("/api/search/V8/car/searchbytype?pageType=FRONT_DOOR")
    Single<CarPollResponse> pollCarTypeSearch(@Query("searchid") String searchId,
                                          @Query("currency") String currencyCode,
                                          @Query("filterPriceMode") String priceMode);

    /**
     * The fixed flags written in the path are sent on every start call. Boxed or object parameters
     * such as driverAge, lat, long and fs are left out of the URL by Retrofit when null, so the
     * server sees them only when set. filterHistory is sent as Retrofit's string form of the
     * ApiVersion.
     */
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @GET("/api/search/V8/car/poll?c=4000&nc=4000&includeopaques=true&includeInlineAds=true&includeFilters=true&getsort=true&whiskyOptimized=true&cheapestProviderData=true")
    Single<CarPollResponse> startCarSearch(@Query("originCtid") String originCtid,
                                       @Query("originLocation") String originLocation,
                                       @Query("pickup_date_canon") String pickupDate,
                                       @Query("pickup_hour") int pickupHour,
                                       @Query("destinationCtid") String destinationCtid,
                                       @Query("destinationLocation") String destinationLocation,
                                       @Query("dropoff_date_canon") String dropoffDate,
                                       @Query("dropoff_hour") int dropoffHour,
                                       @Query("driverAge") Integer driverAge,
                                       @Query("currency") String currencyCode,
                                       @Query("filterPriceMode") String priceMode,
                                       @Query("fs") String initialFilterState,
                                       @Query("lat") Double latitude,
                                       @Query("long") Double longitude,
                                       @Query("pageType") String pageType,
                                       @Query("displayBadges") String displayBadges,
                                       @Query("filterHistory") ApiVersion filterHistoryVersion);

    /**
     * Sends the same optional filter state, coordinates, badges and filter history as
     * startCarSearch, but identifies the search only by searchid instead of locations and dates.
     */
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @GET("/api/search/V8/car/poll?c=4000&nc=4000&includeopaques=true&includeInlineAds=true&includeFilters=true&getsort=true&cheapestProviderData=true")
    Single<CarPollResponse> pollCarSearch(@Query("searchid") String searchId,
                                      @Query("currency") String currencyCode,
                                      @Query("filterPriceMode") String priceMode,
                                      @Query("fs") String initialFilterState,
                                      @Query("lat") Double latitude,
                                      @Query("long") Double longitude,
                                      @Query("displayBadges") String displayBadges,
                                      @Query("filterHistory") ApiVersion filterHistoryVersion);

    /**
     * Every parameter here is an object type, so any that is null is dropped from the query string
     * rather than sent empty.
     */
    @GET("/a/api/inline/V1/cars/list?showOn=rp")
    Single<KNInlineAdResponseV2> getCarAdsV2(@Query("searchId") String searchId,
                                         @Query("pickupDate") String pickUpDate,
                                         @Query("dropoffDate") String dropOffDate,
                                         @Query("cityCode") String cityCode,
                                         @Query("pickupHour") Integer pickUpHour,
                                         @Query("dropoffHour") Integer dropOffHour,
                                         @Query("oneWay") Boolean returnToPickupLocation,
                                         @Query("dropoffCityCode") String dropOffCityCode,
                                         @Query("logoSize") String logoSize);
}
