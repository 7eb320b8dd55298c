package com.pelratra.android.streamingsearch.service.car;

import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.inlineads.v2.KNInlineAdResponseV2;

import g.b.m.b.d0;

import l.a0.f_2;
import l.a0.t;

/**
 * Arguments are positional. City ids come first in startCarSearch but last in startCarTypeSearch,
 * so callers must keep their argument order in step with each declaration.
 */
public interface CarSearchApi {

    /**
     * Applied through RetryOnFailure to every start and poll call; getCarAdsV2 has no retry.
     */
    int SESSION_RETRY_LIMIT = 5;

    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @f_2("/api/search/V8/car/searchbytype?pageType=FRONT_DOOR")
    d0<CarPollResponse> startCarTypeSearch(@t("originLocation") String originLocation,
                                           @t("pickup_date_canon") String pickupDate,
                                           @t("pickup_hour") int pickupHour,
                                           @t("destinationLocation") String destinationLocation,
                                           @t("dropoff_date_canon") String dropoffDate,
                                           @t("dropoff_hour") int dropoffHour,
                                           @t("currency") String currencyCode,
                                           @t("filterPriceMode") String priceMode,
                                           @t("originCtid") String originCtid,
                                           @t("destinationCtid") String destinationCtid);

    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @f_2("/api/search/V8/car/searchbytype?pageType=FRONT_DOOR")
    d0<CarPollResponse> pollCarTypeSearch(@t("searchid") String searchId,
                                          @t("currency") String currencyCode,
                                          @t("filterPriceMode") String priceMode);

    /**
     * The start query adds whiskyOptimized=true, which the poll query leaves out. The other fixed
     * parameters are the same in both, so a change to one usually needs the same change in the
     * other.
     */
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @f_2("/api/search/V8/car/poll?c=4000&nc=4000&includeopaques=true&includeInlineAds=true&includeFilters=true&getsort=true&whiskyOptimized=true&cheapestProviderData=true")
    d0<CarPollResponse> startCarSearch(@t("originCtid") String originCtid,
                                       @t("originLocation") String originLocation,
                                       @t("pickup_date_canon") String pickupDate,
                                       @t("pickup_hour") int pickupHour,
                                       @t("destinationCtid") String destinationCtid,
                                       @t("destinationLocation") String destinationLocation,
                                       @t("dropoff_date_canon") String dropoffDate,
                                       @t("dropoff_hour") int dropoffHour,
                                       @t("driverAge") Integer driverAge,
                                       @t("currency") String currencyCode,
                                       @t("filterPriceMode") String priceMode,
                                       @t("fs") String initialFilterState,
                                       @t("lat") Double latitude,
                                       @t("long") Double longitude,
                                       @t("pageType") String pageType,
                                       @t("displayBadges") String displayBadges,
                                       @t("filterHistory") ApiVersion filterHistoryVersion);

    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @f_2("/api/search/V8/car/poll?c=4000&nc=4000&includeopaques=true&includeInlineAds=true&includeFilters=true&getsort=true&cheapestProviderData=true")
    d0<CarPollResponse> pollCarSearch(@t("searchid") String searchId,
                                      @t("currency") String currencyCode,
                                      @t("filterPriceMode") String priceMode,
                                      @t("fs") String initialFilterState,
                                      @t("lat") Double latitude,
                                      @t("long") Double longitude,
                                      @t("displayBadges") String displayBadges,
                                      @t("filterHistory") ApiVersion filterHistoryVersion);

    @f_2("/a/api/inline/V1/cars/list?showOn=rp")
    d0<KNInlineAdResponseV2> getCarAdsV2(@t("searchId") String searchId,
                                         @t("pickupDate") String pickUpDate,
                                         @t("dropoffDate") String dropOffDate,
                                         @t("cityCode") String cityCode,
                                         @t("pickupHour") Integer pickUpHour,
                                         @t("dropoffHour") Integer dropOffHour,
                                         @t("oneWay") Boolean returnToPickupLocation,
                                         @t("dropoffCityCode") String dropOffCityCode,
                                         @t("logoSize") String logoSize);
}
