package com.pelratra.android.streamingsearch.service.flight;

import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightPricePrediction;
import com.pelratra.android.streamingsearch.model.inlineads.v2.KNInlineAdResponseV2;

import java.util.Map;

import l.a0.f_2;
import l.a0.t;
import l.a0.u;

/**
 * Start and poll share one endpoint and fixed options, including c and nc of 4000. Start sends leg
 * and passenger maps plus cabin and page type but no search id.
 */
public interface FlightSearchApi {

    /**
     * Shared retry limit for both start and poll calls.
     */
    int SESSION_RETRY_LIMIT = 5;

    @f_2("/api/pricePrediction/V1/flight")
    g.b.m.b.d0<FlightPricePrediction> getPricePrediction(
            @t("searchId") String searchId);

    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @f_2("/api/search/V8/flight/poll" +
            "?c=4000" +
            "&nc=4000" +
            "&includeSplit=true" +
            "&getsort=true" +
            "&showAirlineLogos=true" +
            "&includeInlineAds=true" +
            "&includeopaques=true" +
            "&includeFilters=true" +
            "&cheapestProviderData=true")
    g.b.m.b.d0<FlightPollResponse> pollFlightSearch(
            @t("searchid") String searchId,
            @t("currency") String currency,
            @t("payment_fees_enabled") boolean includePfc,
            @t("includeCarryOnFee") boolean includeCabinBaggage,
            @t("payment_methods") String paymentMethods,
            @t("filterPriceMode") String priceOption,
            @t("bags") int checkedBagsCount,
            @t("fs") String deeplinkFilterState,
            @t("filterState") String clientFilterState,
            @t("covidBadge") boolean includeCovidBadge,
            @t("modalDialogs") boolean includeModalDialogs,
            @t("filterHistory") ApiVersion filterHistory
    );

    @RetryOnFailure(SESSION_RETRY_LIMIT)
    @f_2("/api/search/V8/flight/poll" +
            "?c=4000" +
            "&nc=4000" +
            "&includeSplit=true" +
            "&getsort=true" +
            "&showAirlineLogos=true" +
            "&includeInlineAds=true" +
            "&includeopaques=true" +
            "&includeFilters=true" +
            "&cheapestProviderData=true")
    g.b.m.b.d0<FlightPollResponse> startFlightSearch(
            @u Map<String, String> legParams,
            @u Map<String, String> ptcParams,
            @t("cabin") String cabinClass,
            @t("currency") String currency,
            @t("payment_fees_enabled") boolean includePfc,
            @t("includeCarryOnFee") boolean includeCabinBaggage,
            @t("payment_methods") String paymentMethods,
            @t("filterPriceMode") String priceOption,
            @t("bags") int checkedBagsCount,
            @t("fs") String deeplinkFilterState,
            @t("filterState") String clientFilterState,
            @t("pageType") String pageType,
            @t("covidBadge") boolean includeCovidBadge,
            @t("modalDialogs") boolean includeModalDialogs,
            @t("filterHistory") ApiVersion filterHistory
    );

    /**
     * The only cacheable call here; the poll and start calls carry RetryOnFailure instead.
     */
    @Cacheable
    @f_2("/a/api/inline/V1/flights/list?showOn=rp")
    g.b.m.b.d0<KNInlineAdResponseV2> getFlightAdsV2(
            @t("searchId") String searchId,
            @t("departureDate") String departureDate,
            @t("returnDate") String returnDate,
            @t("origin") String origin,
            @t("destination") String destination,
            @t("cabin") String cabinClass,
            @t("student") Boolean isStudent,
            @t("oneWay") Boolean isOneWay,
            @t("numberOfTravelers") int travelerCount,
            @t("logoSize") String logoSize
    );

}
