/*
 * Picks, for an inline ad marked smart, the cheapest offer from the ad's own seeker provider in
 * each of the ad's price classes, using streaming poll results. The public entry point matches the
 * ad's product type to the response class and supplies that product's results, opaque results,
 * filter data, visibility filter and price comparator to the generic overload. That overload
 * expands the ad's price classes through ProductType, gathers matching providers from both result
 * lists into one map keyed by price class, then takes the cheapest of each class and wraps it in a
 * SmartPrice. Apart from null arguments to the entry point, which throw, a failed precondition
 * yields an empty list.
 */
package com.pelratra.android.streamingsearch.model.inlineads.pricing;

import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.search.filters.model.FilterVisibility;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.hotels.filters.model.HotelSearchResultFilter;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.streamingsearch.model.ProviderGroup;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.StreamingProvider;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarStreamingFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightStreamingFilter;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAd;
import com.pelratra.android.streamingsearch.model.inlineads.ProductType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SmartPriceUtils {

    private SmartPriceUtils() {
    }

    /**
     * Adds to providers only the providers from the given results with the same priceClass and
     * providerName, after any already there.
     */
    private static <PROVIDER_CLASS extends StreamingProvider,
            RESULT_CLASS extends ProviderGroup<PROVIDER_CLASS>> void collectPossibleProviders(
            Map<String, List<PROVIDER_CLASS>> providers, List<RESULT_CLASS> results, List<String> priceClasses,
            String providerName,
            StreamingFilterData streamingFilterData,
            FilterVisibility<RESULT_CLASS> streamingFilter) {
        // A result is kept only if its price class is one of the requested ones and it has
        // providers; the visibility filter is then checked for each provider whose code matches.
        for (RESULT_CLASS result : results) {
            if (priceClasses.contains(result.getPriceClass()) && result.getProviders() != null) {

                for (PROVIDER_CLASS provider : result.getProviders()) {
                    // The provider code must equal providerName exactly, so offers from other
                    // providers in the same result are dropped, while two matching providers in
                    // one result are both added.
                    if (provider.getProviderCode().equals(providerName) && streamingFilter.shows(streamingFilterData, result)) {
                        List<PROVIDER_CLASS> providersForPriceClass = providers.get(result.getPriceClass());
                        if (providersForPriceClass == null) {
                            providersForPriceClass = new ArrayList<>();
                            providers.put(result.getPriceClass(), providersForPriceClass);
                        }
                        providersForPriceClass.add(provider);
                    }
                }
            }
        }
    }

    /**
     * Create the smart price for the given price class and provider.
     */
    private static SmartPrice createSmartPrice(ProductType productType, String priceClass, StreamingProvider provider) {
        // Hotel and flight classes must parse as integers, else NumberFormatException; hotel
        // values outside 0 to 5 and negative stop counts are then rejected by the price class
        // constructors. Car classes are kept as text.
        switch (productType) {
            case HOTELS:
                return new SmartPrice(new HotelPriceClass(Integer.parseInt(priceClass)), provider);
            case CARS:
                return new SmartPrice(new CarPriceClass(priceClass), provider);
            case FLIGHTS:
                return new SmartPrice(new FlightPriceClass(Integer.parseInt(priceClass)), provider);
            default:
                throw new IllegalArgumentException("Invalid product type " + productType);
        }
    }

    public static List<SmartPrice> getSmartPrices(KNInlineAd inlineAd, StreamingPollResponse response) {
        Objects.requireNonNull(inlineAd, "ad must not be null");
        Objects.requireNonNull(response, "response must not be null");

        // An ad not marked smart gives an empty list without touching the response.
        if (inlineAd.isSmart()) {

            // The product type and the response class must agree; a flight ad with a hotel
            // response, for example, falls through to the empty list.
            if (inlineAd.getProductType() == ProductType.FLIGHTS && response instanceof FlightPollResponse) {
                FlightPollResponse flightResponse = (FlightPollResponse) response;
                return getSmartPrices(
                        inlineAd,
                        flightResponse.getRawResults(),
                        flightResponse.getRawOpaqueResults(),
                        flightResponse.getFilterData(),
                        new FlightStreamingFilter(),
                        TotalPriceComparator.INSTANCE);

            } else if (inlineAd.getProductType() == ProductType.HOTELS && response instanceof HotelPollResponse) {
                HotelPollResponse hotelResponse = (HotelPollResponse) response;
                // Hotel providers are ranked by the current hotel price setting, with rooms and
                // nights taken from this response.
                return getSmartPrices(
                        inlineAd,
                        hotelResponse.getRawResults(),
                        hotelResponse.getRawOpaqueResults(),
                        hotelResponse.getFilterData(),
                        HotelSearchResultFilter.getInstance(),
                        new HotelPriceComparator(AppSettings.getHotelsPriceOption(), hotelResponse.getNumRooms(), hotelResponse.getNumNights()));

            } else if (inlineAd.getProductType() == ProductType.CARS && response instanceof CarPollResponse) {
                CarPollResponse carResponse = (CarPollResponse) response;
                // Car providers are ranked by the current car price setting over the rental's day
                // count from this response.
                return getSmartPrices(
                        inlineAd,
                        carResponse.getRawResults(),
                        carResponse.getRawOpaqueResults(),
                        carResponse.getFilterData(),
                        CarStreamingFilter.getInstance(),
                        new CarsPriceComparator(AppSettings.getCarsPriceOption(), carResponse.getDaysCount()));
            }

        }

        // Collections.emptyList is immutable, unlike the ArrayList the generic overload returns,
        // so callers must not add to this result.
        return Collections.emptyList();
    }

    public static <PROVIDER_CLASS extends StreamingProvider,
            RESULT_CLASS extends ProviderGroup<PROVIDER_CLASS>> List<SmartPrice> getSmartPrices(
            KNInlineAd inlineAd,
            List<RESULT_CLASS> rawResults, List<RESULT_CLASS> rawOpaqueResults,
            StreamingFilterData streamingFilterData,
            FilterVisibility<RESULT_CLASS> streamingFilter,
            Comparator<PriceBreakdown> priceComparator) {

        List<SmartPrice> smartPrices = new ArrayList<>();

        ProductType productType = inlineAd.getProductType();
        String providerName = inlineAd.getSeekerProvider();

        // Besides a smart ad, product type, filter data and provider name must all be present, and
        // at least one of the two result lists must be non-empty by CollectionUtils.isEmpty;
        // otherwise the empty list is returned.
        if (inlineAd.isSmart()
                && productType != null
                && (!CollectionUtils.isEmpty(rawResults) || !CollectionUtils.isEmpty(rawOpaqueResults))
                && streamingFilterData != null
                && providerName != null) {

            // For example, a flight ad with classes ["0", "2"] expands to 0, 1, 2, and a hotel ad
            // with ["5", "3"] expands to 5, 4, 3.
            List<String> priceClasses = productType.getPriceClasses(inlineAd);

            // No classes means nothing can match; a flight range whose first value exceeds its
            // second, such as ["3", "1"], expands to none.
            if (priceClasses.isEmpty()) {
                return smartPrices;
            }

            Map<String, List<PROVIDER_CLASS>> providers = new HashMap<>();
            // Either list may be null here, since only one of them had to be non-empty.
            if (rawResults != null) {
                collectPossibleProviders(providers, rawResults, priceClasses, providerName,
                        streamingFilterData, streamingFilter);
            }

            // Opaque providers are added to any raw providers already found for the same price
            // class.
            if (rawOpaqueResults != null) {
                collectPossibleProviders(providers, rawOpaqueResults, priceClasses, providerName,
                        streamingFilterData, streamingFilter);
            }

            // Walking priceClasses rather than the HashMap keeps the output in expanded class
            // order; classes with no matching provider are skipped, so the list can be shorter
            // than priceClasses.
            for (String priceClass : priceClasses) {
                List<PROVIDER_CLASS> possibleProviders = providers.get(priceClass);
                if(possibleProviders != null) {
                    // Collections.min never meets an empty list here, because a map list is
                    // created only when its first provider is added.
                    PROVIDER_CLASS cheapestProvider = Collections.min(possibleProviders, priceComparator);
                    if(cheapestProvider != null) {
                        smartPrices.add(createSmartPrice(productType, priceClass, cheapestProvider));
                    }
                }
            }
        }

        return smartPrices;
    }

}
