package com.pelratra.android.hotels.search;

import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.HotelStartResponse;
import com.pelratra.android.search.hotels.model.SimplifiedModularResponse;

import g.b.m.b.d0;
import g.b.m.b.n;

import java.util.Map;

import l.a0.f_2;
import l.a0.t;
import l.a0.u;

/**
 * This API is for accessing hotel search data for HotelSearchController implementations
 */
public interface HotelSearchApi {
    /**
     * Shared by every call annotated with RetryOnFailure. Changing it changes the retry limit for
     * the start call and all poll calls together. The modular details call has no such annotation.
     */
    int SESSION_RETRY_LIMIT = 5;

    /**
     * The fixed query asks for STANDARD details with reviewCount=0. Only the hotel id varies.
     */
    @f_2("/h/mobileapis/hotel/details/modular?type=STANDARD&reviewCount=0")
    d0<SimplifiedModularResponse> fetchSimplifiedModularInfo(@t("hid") String hotelId);

    @f_2("/api/search/V8/hotel/start?whiskyOptimized=true")
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    d0<HotelStartResponse> verifyInstasearchId(
            @u Map<String, String> queryParameters);

    /**
     * Unlike the other polls, the instasearch poll fixes c and nc at 10000 and adds
     * instasearch=true and cheapestProviderData=true.
     */
    @f_2("/api/search/V8/hotel/poll?c=10000&nc=10000&instasearch=true&includeopaques=true&includeFilters=true&includeFreebies=true&includePredictions=true&getsort=true&whiskyOptimized=true&cheapestProviderData=true")
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    n<HotelPollResponse> startHotelInstasearch(
            @u Map<String, String> queryParameters);

    @f_2("/api/search/V8/hotel/poll?includeopaques=true&includeFilters=true&includeFreebies=true&includePredictions=true&getsort=true&whiskyOptimized=true")
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    d0<HotelPollResponse> startHotelSearch(
            @u Map<String, String> queryParameters);

    /**
     * Same fixed flags as startHotelSearch but without whiskyOptimized=true. Keep the two lists in
     * step when a flag is added.
     */
    @f_2("/api/search/V8/hotel/poll?includeopaques=true&includeFilters=true&includeFreebies=true&includePredictions=true&getsort=true")
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    d0<HotelPollResponse> pollHotelSearch(
            @u Map<String, String> queryParameters);
}
