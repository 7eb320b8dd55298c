/*
 * Builds the taxes hint text for a details response and picks the formatter by the response's
 * concrete type: flight, hotel or car. Each branch combines the user's price option for that kind
 * of search with the currency code of the first provider in the response. getTaxesHint is the only
 * public entry point. It returns null when there is no response or no providers, and throws for
 * any other response type.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.content.Context;

import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.StreamingDetailsResponse;
import com.pelratra.android.streamingsearch.model.StreamingProvider;
import com.pelratra.android.streamingsearch.model.car.CarDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.hotel.HotelDetailsResponse;

public final class TaxesHintResolver {

    private final StreamingDetailsResponse<?> response;

    public TaxesHintResolver(StreamingDetailsResponse<?> response) {
        this.response = response;
    }

    private String getCarTaxesHint(Context context) {
        return AppSettings.getCarsPriceOption().getLongDescription(context, getCurrencyCode());
    }

    private String getCurrencyCode() {
        // The first provider's currency is used for the whole hint. This is reached only after
        // getTaxesHint has checked that the provider list is not empty, so get(0) always finds an
        // element.
        return ((StreamingProvider) response.getProviders().get(0)).getCurrencyCode();
    }

    private String getFlightTaxesHint(Context context) {
        // Flights take their option from PriceOption and format it with getCurrencyAndTaxesHint.
        // Hotels and cars read AppSettings and use getLongDescription.
        return PriceOption.getFlightsPriceOption().getCurrencyAndTaxesHint(context, getCurrencyCode());
    }

    private String getHotelTaxesHint(Context context) {
        return AppSettings.getHotelsPriceOption().getLongDescription(context, getCurrencyCode());
    }

    public String getTaxesHint(Context context) {
        // This guard runs first so that the helpers can index providers without checking.
        // getProviders() itself must not return null, or this line throws.
        if (response == null || response.getProviders().isEmpty()) {
            return null;
        }

        if (response instanceof FlightDetailsResponse) {
            return getFlightTaxesHint(context);
        }

        if (response instanceof HotelDetailsResponse) {
            return getHotelTaxesHint(context);
        }

        if (response instanceof CarDetailsResponse) {
            return getCarTaxesHint(context);
        }

        // This should be impossible
        throw new IllegalStateException("The class of the request is not valid: " + response.getClass().getName());
    }
}
