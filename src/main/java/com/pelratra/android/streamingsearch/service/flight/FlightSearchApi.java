/*
 * Retrofit declarations for the flight search endpoints, each returning an RxJava Single: a price
 * prediction by search id, starting and polling a streaming search, and a list of inline ads.
 * Starting and polling share the same path and the same fixed query string. A start sends leg and
 * passenger maps, cabin and page type instead of a searchid. Both carry RetryOnFailure with
 * SESSION_RETRY_LIMIT.
 */
package com.pelratra.android.streamingsearch.service.flight;

import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightPricePrediction;
import com.pelratra.android.streamingsearch.model.inlineads.v2.KNInlineAdResponseV2;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FlightSearchApi {

    /**
     * As an interface field this constant is implicitly public static final; its only use here is
     * as the RetryOnFailure value on the start and poll calls.
     */
    int SESSION_RETRY_LIMIT = 5;

    @GET("/api/pricePrediction/V1/flight")
    io.reactivex.rxjava3.core.Single<FlightPricePrediction> getPricePrediction(
            @Query("searchId") String searchId);

    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @GET("/api/search/V8/flight/poll" +
            "?c=4000" +
            "&nc=4000" +
            "&includeSplit=true" +
            "&getsort=true" +
            "&showAirlineLogos=true" +
            "&includeInlineAds=true" +
            "&includeopaques=true" +
            "&includeFilters=true" +
            "&cheapestProviderData=true")
    io.reactivex.rxjava3.core.Single<FlightPollResponse> pollFlightSearch(
            @Query("searchid") String searchId,
            @Query("currency") String currency,
            @Query("payment_fees_enabled") boolean includePfc,
            @Query("includeCarryOnFee") boolean includeCabinBaggage,
            @Query("payment_methods") String paymentMethods,
            @Query("filterPriceMode") String priceOption,
            @Query("bags") int checkedBagsCount,
            @Query("fs") String deeplinkFilterState,
            @Query("filterState") String clientFilterState,
            @Query("covidBadge") boolean includeCovidBadge,
            @Query("modalDialogs") boolean includeModalDialogs,
            @Query("filterHistory") ApiVersion filterHistory
    );

    /**
     * The two QueryMaps are merged into the query string from the maps built by
     * FlightPollObservables, for example origin1 and childAge1. Retrofit rejects a map that holds
     * a null key or value.
     */
    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @GET("/api/search/V8/flight/poll" +
            "?c=4000" +
            "&nc=4000" +
            "&includeSplit=true" +
            "&getsort=true" +
            "&showAirlineLogos=true" +
            "&includeInlineAds=true" +
            "&includeopaques=true" +
            "&includeFilters=true" +
            "&cheapestProviderData=true")
    io.reactivex.rxjava3.core.Single<FlightPollResponse> startFlightSearch(
            @QueryMap Map<String, String> legParams,
            @QueryMap Map<String, String> ptcParams,
            @Query("cabin") String cabinClass,
            @Query("currency") String currency,
            @Query("payment_fees_enabled") boolean includePfc,
            @Query("includeCarryOnFee") boolean includeCabinBaggage,
            @Query("payment_methods") String paymentMethods,
            @Query("filterPriceMode") String priceOption,
            @Query("bags") int checkedBagsCount,
            @Query("fs") String deeplinkFilterState,
            @Query("filterState") String clientFilterState,
            @Query("pageType") String pageType,
            @Query("covidBadge") boolean includeCovidBadge,
            @Query("modalDialogs") boolean includeModalDialogs,
            @Query("filterHistory") ApiVersion filterHistory
    );

    /**
     * isStudent and isOneWay are boxed Booleans, so passing null leaves them out of the URL.
     * travelerCount is a primitive and is always sent.
     */
    @Cacheable
    @GET("/a/api/inline/V1/flights/list?showOn=rp")
    io.reactivex.rxjava3.core.Single<KNInlineAdResponseV2> getFlightAdsV2(
            @Query("searchId") String searchId,
            @Query("departureDate") String departureDate,
            @Query("returnDate") String returnDate,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("cabin") String cabinClass,
            @Query("student") Boolean isStudent,
            @Query("oneWay") Boolean isOneWay,
            @Query("numberOfTravelers") int travelerCount,
            @Query("logoSize") String logoSize
    );

}
