package com.pelratra.android.preferences;

import android.content.Context;

import com.pelratra.android.appbase.TravelerPriceSummary;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.preferences.currency.CurrencyUtils;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.PriceBasis;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;

import org.koin.java.KoinJavaComponent;

import java.math.BigDecimal;

/**
 * Chooses whether flight prices are shown per person or for all travelers (taxes included in
 * both), along with the matching labels and filter basis. The chosen option is stored by
 * PreferencesClient; while the current search has lap infants it is overridden by TOTAL_TAXES.
 */
public enum PriceOption {

    PERSON_TAXES(
            R.string.PRICE_DISPLAY_PERSON_TAXES,
            R.string.PRICE_OPTION_FLIGHTS_PERSON_WITH_PRICE,
            PriceBasis.DAILY_TAXES) {
        @Override
        public BigDecimal getPrice(TravelerPriceSummary priceSummary) {
            return priceSummary.getPricePerPerson();
        }
    },
    TOTAL_TAXES(
            R.string.PRICE_DISPLAY_TOTAL_TAXES,
            R.string.PRICE_OPTION_FLIGHTS_TOTAL_WITH_PRICE,
            PriceBasis.TOTAL_TAXES) {
        @Override
        public BigDecimal getPrice(TravelerPriceSummary priceSummary) {
            return priceSummary.getPriceForAllTravelers();
        }
    };

    private final int summaryId;
    private final int priceWithDescriptionId;
    private final PriceBasis filterPriceMode;

    PriceOption(int summaryId, int priceWithDescriptionId, PriceBasis filterPriceMode) {
        this.summaryId = summaryId;
        this.priceWithDescriptionId = priceWithDescriptionId;
        this.filterPriceMode = filterPriceMode;
    }

    /**
     * The price of this option. It may be an info price (null or not positive), so check
     * isInfoPrice before formatting.
     */
    public abstract BigDecimal getPrice(TravelerPriceSummary priceSummary);

    public boolean isInfoPrice(TravelerPriceSummary priceSummary) {
        return PriceUtils.isInfoPrice(getPrice(priceSummary));
    }

    public String getRoundedPriceDisplay(Context context, String currencyCode, TravelerPriceSummary priceSummary) {
        return getRoundedPriceDisplay(context, getPrice(priceSummary), currencyCode);
    }

    public String getHackerFarePriceWithDescription(Context context, FlightProvider provider) {
        return context.getString(priceWithDescriptionId, getRoundedPriceDisplay(context, provider));
    }

    /**
     * The string takes the currency symbol first and the currency code second.
     */
    public String getCurrencyAndTaxesHint(Context context, String currencyCode) {
        return context.getString(
                R.string.PRICE_OPTION_FLIGHTS_CURRENCY_AND_TAXES_HINT_INCLUDING,
                CurrencyUtils.getSymbolAlone(currencyCode),
                currencyCode);
    }

    public PriceBasis getFilterPriceMode() {
        return filterPriceMode;
    }

    /**
     * The price mode as the API names it.
     */
    public String getPriceMode() {
        return filterPriceMode.getApiKey();
    }

    public String getSummary(Context context) {
        return context.getString(summaryId);
    }

    /**
     * Info prices (null or not positive) show the no-price label instead of a number.
     */
    public static String getRoundedPriceDisplay(Context context, BigDecimal price, String currencyCode) {
        if (PriceUtils.isInfoPrice(price)) {
            return context.getString(R.string.FLIGHT_RESULT_NO_PRICE_AVAILABLE);
        }
        return ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRounded(price, currencyCode);
    }

    public static String getRoundedPriceDisplay(Context context, FlightProvider provider) {
        return getRoundedPriceDisplay(context, provider.getTotalPrice(), provider.getCurrencyCode());
    }

    /**
     * The stored option, or TOTAL_TAXES while the lap-infant override is on.
     */
    public static PriceOption getFlightsPriceOption() {
        PreferencesClient preferences = PreferencesClient.getInstance();
        return preferences.isFlightsPriceOptionInfantInLapOverride() ? TOTAL_TAXES : preferences.getFlightsPriceOption();
    }

    public static void setFlightsPriceOption(PriceOption priceOption) {
        PreferencesClient.getInstance().setFlightsPriceOption(priceOption);
    }

    /**
     * Turns the lap-infant override on when the request has lap infants and off otherwise. The
     * stored option is left as it is, so it applies again once the override is off.
     */
    public static void setInfantInLapOverride(StreamingFlightSearchRequest request) {
        boolean hasLapInfants = request.getPtcParams() != null && request.getPtcParams().getLapInfantsCount() > 0;
        PreferencesClient.getInstance().setFlightsPriceOptionInfantInLapOverride(hasLapInfants);
    }
}
