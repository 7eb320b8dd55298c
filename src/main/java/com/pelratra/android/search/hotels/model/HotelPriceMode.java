/*
 * Defines the three hotel price display modes and how each one turns a base price and a taxed
 * price into the amount shown, the struck-through amount, the subtitle and the cash-back text.
 * Each constant carries string resource ids, a PriceBasis for filtering, a sort key and the key
 * the server uses for that mode. fromServerHotelPriceModeKey and generateEmulatedPriceModesList
 * use the server key to move between this enum and ServerHotelPriceMode. NIGHTLY_BASE hands off to
 * NIGHTLY_TAXES when PriceUtils.isInfoPrice flags its price. TOTAL_TAXES scales nightly taxed
 * values by nights times rooms. Price strings are formatted by a PriceFormatter fetched from Koin
 * on each call, so Koin must be started before any price string is built.
 */
package com.pelratra.android.search.hotels.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.preferences.currency.CurrencyUtils;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.PriceBasis;
import com.pelratra.android.serverproperties.ServerHotelPriceMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.pelratra.android.ui.res.strings.StringResources.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL;
import static com.pelratra.android.ui.res.strings.StringResources.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_REVAMP;
import static com.pelratra.android.ui.res.strings.StringResources.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_TOTAL;
import static com.pelratra.android.ui.res.strings.StringResources.HOTEL_RESULTS_PRICE_CALL_LABEL;
import static com.pelratra.android.ui.res.strings.StringResources.HOTEL_RESULTS_PRICE_INFO_LABEL;
import static com.pelratra.android.ui.res.strings.StringResources.HOTEL_RESULTS_PRICE_REVEAL_LABEL;
import static com.pelratra.android.ui.res.strings.StringResources.PRICE_DISPLAY_NIGHTLY_BASE;
import static com.pelratra.android.ui.res.strings.StringResources.PRICE_DISPLAY_NIGHTLY_TAXES;
import static com.pelratra.android.ui.res.strings.StringResources.PRICE_DISPLAY_TOTAL_STAY_TAXES;
import static com.pelratra.android.ui.res.strings.StringResources.PRICE_OPTION_HOTELS_BASE_EXCLUDING;
import static com.pelratra.android.ui.res.strings.StringResources.PRICE_OPTION_HOTELS_BASE_INCLUDING;
import static com.pelratra.android.ui.res.strings.StringResources.PRICE_OPTION_HOTELS_CURRENCY_AND_TAXES_HINT_EXCLUDING;
import static com.pelratra.android.ui.res.strings.StringResources.PRICE_OPTION_HOTELS_CURRENCY_AND_TAXES_HINT_INCLUDING;
import static com.pelratra.android.ui.res.strings.StringResources.PRICE_OPTION_HOTELS_TOTAL_INCLUDING;
import org.koin.java.KoinJavaComponent;

@SuppressWarnings("JavaDoc")
public enum HotelPriceMode {
    /**
     * Shows the untaxed nightly price. Each numeric and string price method defers to
     * NIGHTLY_TAXES when PriceUtils.isInfoPrice flags the given price, so the taxed value is shown
     * instead.
     */
    NIGHTLY_BASE(PRICE_OPTION_HOTELS_BASE_EXCLUDING, PRICE_DISPLAY_NIGHTLY_BASE, PRICE_OPTION_HOTELS_CURRENCY_AND_TAXES_HINT_EXCLUDING, PriceBasis.DAILY_BASE, "daybase", "nightly") {
        @Override
        public String getPriceSubtitle(Context context) {
            // Uses the revamped detail subtitle when the Feature_Provider_Deals_V2 flag of the
            // Koin-provided ExtendedAppConfig is on. The config is looked up on every call rather
            // than cached in the enum.
            return context.getString(((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Provider_Deals_V2() ? HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_REVAMP : HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL);
        }

        @Override
        public String getCashBackPriceTreatment(HotelProviderCashBack hotelProviderCashBack) {
            // This mode never offers cash-back text, whatever data is passed.
            return null;
        }

        @Override
        public BigDecimal getDisplayPrice(BigDecimal price, BigDecimal taxedPrice, int numNights, int numRooms) {
            // With price 100 and taxedPrice 118 this returns 100. If isInfoPrice flags 100,
            // NIGHTLY_TAXES returns 118 instead. numNights and numRooms play no part in the
            // nightly modes.
            return PriceUtils.isInfoPrice(price) ? HotelPriceMode.NIGHTLY_TAXES.getDisplayPrice(price, taxedPrice, numNights, numRooms) : price;
        }

        @Override
        public BigDecimal getStrikeThroughDisplayPrice(BigDecimal price, BigDecimal baseOnlyPrice, BigDecimal taxedOnlyPrice, int numNights, int numRooms) {
            // The flag test is made on price, but the value returned is baseOnlyPrice, or
            // taxedOnlyPrice through NIGHTLY_TAXES.
            return PriceUtils.isInfoPrice(price) ?
                    HotelPriceMode.NIGHTLY_TAXES.getStrikeThroughDisplayPrice(price, baseOnlyPrice, taxedOnlyPrice, numNights, numRooms) : baseOnlyPrice;
        }

        @Override
        public String getStrikeThroughDisplayPrice(BigDecimal price,
                                                   String origDaysVal,
                                                   String exclStrikeVal,
                                                   String inclStrikeVal,
                                                   int numNights,
                                                   int numRooms) {
            // Returns the preformatted origDaysVal. When price is flagged, NIGHTLY_TAXES returns
            // exclStrikeVal instead.
            return PriceUtils.isInfoPrice(price) ?
                    HotelPriceMode.NIGHTLY_TAXES
                            .getStrikeThroughDisplayPrice(price, origDaysVal, exclStrikeVal, inclStrikeVal, numNights, numRooms) : origDaysVal;
        }

        private boolean shouldFallBackToTotal(PriceBreakdown priceBreakdown) {
            return PriceUtils.isInfoPrice(priceBreakdown.getBasePrice());
        }
    },
    /**
     * Shows the taxed nightly price. It ignores the base price and the night and room counts, and
     * it also serves as NIGHTLY_BASE's fallback.
     */
    NIGHTLY_TAXES(PRICE_OPTION_HOTELS_BASE_INCLUDING, PRICE_DISPLAY_NIGHTLY_TAXES, PRICE_OPTION_HOTELS_CURRENCY_AND_TAXES_HINT_INCLUDING, PriceBasis.DAILY_TAXES, "daytaxes", "nightlyTaxesFees") {
        @Override
        public String getPriceSubtitle(Context context) {
            return context.getString(((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Provider_Deals_V2() ? HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_REVAMP : HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL);
        }

        @Override
        public String getCashBackPriceTreatment(HotelProviderCashBack hotelProviderCashBack) {
            // Uses the cash-back's nightly localized price, or null when no cash-back data is
            // given.
            return hotelProviderCashBack == null ? null : hotelProviderCashBack.getLocalizedPrice();
        }

        @Override
        public BigDecimal getDisplayPrice(BigDecimal price, BigDecimal taxedPrice, int numNights, int numRooms) {
            return taxedPrice;
        }

        @Override
        public BigDecimal getStrikeThroughDisplayPrice(BigDecimal price, BigDecimal baseOnlyPrice, BigDecimal taxedOnlyPrice, int numNights, int numRooms) {
            return taxedOnlyPrice;
        }

        @Override
        public String getStrikeThroughDisplayPrice(BigDecimal price,
                                                   String taxedVal,
                                                   String exclStrikeVal,
                                                   String inclStrikeVal,
                                                   int numNights,
                                                   int numRooms) {
            // Returns the third argument as given, which the abstract signature names the taxed
            // base price string.
            return exclStrikeVal;
        }

    },
    /**
     * Shows the whole-stay taxed price. Nightly taxed values are multiplied by nights times rooms,
     * and the cash-back text uses its full price.
     */
    TOTAL_TAXES(PRICE_OPTION_HOTELS_TOTAL_INCLUDING, PRICE_DISPLAY_TOTAL_STAY_TAXES, PRICE_OPTION_HOTELS_CURRENCY_AND_TAXES_HINT_INCLUDING, PriceBasis.TOTAL_TAXES, "totaltaxes", "totalTaxesFees") {
        @Override
        public String getPriceSubtitle(Context context) {
            // Always uses the total subtitle; unlike the nightly modes, no feature flag is read.
            return context.getString(HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_TOTAL);
        }

        @Override
        public String getCashBackPriceTreatment(HotelProviderCashBack hotelProviderCashBack) {
            // Uses the cash-back's full localized price rather than the nightly one, or null when
            // no cash-back data is given.
            return hotelProviderCashBack == null ? null : hotelProviderCashBack.getLocalizedFullPrice();
        }

        @Override
        public BigDecimal getDisplayPrice(BigDecimal price, BigDecimal taxedPrice, int numNights, int numRooms) {
            // A taxed nightly price of 118 for 3 nights and 2 rooms gives 118 × 6 = 708.
            return safeMultiply(taxedPrice, numNights, numRooms);
        }

        @Override
        public BigDecimal getStrikeThroughDisplayPrice(BigDecimal price, BigDecimal baseOnlyPrice, BigDecimal taxedOnlyPrice, int numNights, int numRooms) {
            return safeMultiply(taxedOnlyPrice, numNights, numRooms);
        }

        @Override
        public String getStrikeThroughDisplayPrice(BigDecimal price,
                                                   String taxedVal,
                                                   String exclStrikeVal,
                                                   String inclStrikeVal,
                                                   int numNights,
                                                   int numRooms) {
            // The string form is not scaled; the fourth argument is returned as given.
            return inclStrikeVal;
        }

        private BigDecimal safeMultiply(BigDecimal price, int numNights, int numRooms) {
            // A flagged price is returned unscaled, so isInfoPrice still flags the result.
            // roundedPriceString then shows a label for it instead of a number.
            if (PriceUtils.isInfoPrice(price)) {
                return price;
            }
            return multiply(price, numNights, numRooms);
        }

        private BigDecimal multiply(BigDecimal price, int numNights, int numRooms) {
            // The product is taken as a long, so nights times rooms cannot overflow int first.
            // BigDecimal.multiply keeps the price's scale, so 118.50 × 6 = 711.00, and zero nights
            // gives zero.
            return price.multiply(BigDecimal.valueOf((long) numNights * numRooms));
        }
    };

    /**
     * Retrieves the Enum type from the server hotel price mode key
     *
     * @param key the server hotel price mode key
     * @return HotelPriceMode - the Enum type associated with the key, or null if there is none
     */
    @Nullable
    public static HotelPriceMode fromServerHotelPriceModeKey(String key) {
        // A null key returns null before equals is reached.
        if (key == null) {
            return null;
        }
        // Matching is exact and case-sensitive on the server key, and the first match wins. An
        // unknown key also yields null, which callers must handle.
        for (HotelPriceMode hotelPriceMode : values()) {
            if (hotelPriceMode.serverHotelPriceModeKey.equals(key)) {
                return hotelPriceMode;
            }
        }
        return null;
    }

    /**
     * Generates a list of emulated hotel price modes, given the current price mode data.
     *
     * @param context used to resolve the price mode summaries
     * @param nightlyBaseSupportedFromServer whether {@link #NIGHTLY_BASE} is included in the list
     * @param currentPriceMode the price mode marked as selected
     * @return the emulated price modes
     */
    public static List<ServerHotelPriceMode> generateEmulatedPriceModesList(Context context, boolean nightlyBaseSupportedFromServer, HotelPriceMode currentPriceMode) {
        List<ServerHotelPriceMode> emulatedPriceModes = new ArrayList<>();
        for (HotelPriceMode hotelPriceMode : values()) {
            // NIGHTLY_BASE is listed only if the server supports it; the other two always appear,
            // in declaration order. With the flag false and current mode TOTAL_TAXES, the list is
            // NIGHTLY_TAXES unselected, then TOTAL_TAXES selected. If currentPriceMode is null or
            // excluded, no entry is selected.
            if (hotelPriceMode != NIGHTLY_BASE || nightlyBaseSupportedFromServer) {
                emulatedPriceModes.add(new ServerHotelPriceMode(hotelPriceMode.getSummary(context), hotelPriceMode == currentPriceMode, hotelPriceMode.serverHotelPriceModeKey));
            }
        }
        return emulatedPriceModes;
    }

    /**
     * String resource formatted with the currency symbol and code by getLongDescription.
     */
    private final int longDescriptionId;
    /**
     * String resource returned without arguments by getSummary; it also labels the emulated server
     * price modes.
     */
    private final int summaryId;
    /**
     * String resource formatted with the currency symbol and code by getCurrencyAndTaxesHint.
     */
    private final int currencyAndTaxesHintId;
    @NonNull
    private final PriceBasis filterPriceMode;
    /**
     * Key for this mode in sorting, separate from the server key.
     */
    private final String sortPriceModeKey;
    /**
     * Key the server uses for this mode. Lookup stops at the first equal key, so each constant's
     * value must be unique.
     */
    private final String serverHotelPriceModeKey;

    HotelPriceMode(@StringRes int longDescriptionId,
                   @StringRes int summaryId,
                   @StringRes int currencyAndTaxesHintId,
                   @NonNull PriceBasis filterPriceMode,
                   String sortPriceModeKey,
                   String serverHotelPriceModeKey) {
        this.longDescriptionId = longDescriptionId;
        this.summaryId = summaryId;
        this.currencyAndTaxesHintId = currencyAndTaxesHintId;
        this.filterPriceMode = filterPriceMode;
        this.sortPriceModeKey = sortPriceModeKey;
        this.serverHotelPriceModeKey = serverHotelPriceModeKey;
    }

    /**
     * Each constant chooses which of the two prices to show and whether to scale it by nights and
     * rooms.
     */
    public abstract BigDecimal getDisplayPrice(BigDecimal basePrice, BigDecimal safePrice, int numNights, int numRooms);

    public abstract BigDecimal getStrikeThroughDisplayPrice(BigDecimal basePrice, BigDecimal taxedBasePrice, BigDecimal totalTaxedPrice,
                                                            int numNights, int numRooms);

    /**
     * Returns one of the three preformatted strings, depending on the mode. Only NIGHTLY_BASE
     * reads basePrice, and only to test it with isInfoPrice.
     */
    public abstract String getStrikeThroughDisplayPrice(BigDecimal basePrice,
                                                        String basePriceFormatted,
                                                        String taxedBasePriceFormatted,
                                                        String totalTaxedPriceFormatted,
                                                        int numNights,
                                                        int numRooms);

    public abstract String getPriceSubtitle(Context context);

    public abstract String getCashBackPriceTreatment(HotelProviderCashBack cashBackData);

    public String getCurrencyAndTaxesHint(Context context, String currencyCode) {
        // The resource receives two format arguments: the bare currency symbol from CurrencyUtils,
        // then the currency code.
        return context.getString(currencyAndTaxesHintId, CurrencyUtils.getSymbolAlone(currencyCode), currencyCode);
    }

    public PriceBasis getFilterPriceMode() {
        return filterPriceMode;
    }

    public String getLongDescription(Context context, String currencyCode) {
        return context.getString(longDescriptionId, CurrencyUtils.getSymbolAlone(currencyCode), currencyCode);
    }

    public String getRoundedDisplayPrice(Context context, BigDecimal price, String currencyCode) {
        // Defaults to showFrom true and priceReveal false, so a flagged price shows the price-call
        // label.
        return getRoundedDisplayPrice(context, price, currencyCode, true, false);
    }

    public String getRoundedDisplayPrice(Context context, BigDecimal price, String currencyCode, boolean showFrom) {
        return getRoundedDisplayPrice(context, price, currencyCode, showFrom, false);
    }

    public String getRoundedDisplayPrice(Context context, BigDecimal price, String currencyCode, boolean showFrom, boolean priceReveal) {
        // Reveal takes precedence over showFrom. The chosen label is only returned when
        // isInfoPrice flags the price; otherwise the price is formatted.
        if (priceReveal) {
            return roundedPriceString(price, currencyCode, context.getString(HOTEL_RESULTS_PRICE_REVEAL_LABEL));
        }
        return roundedPriceString(price, currencyCode, context.getString(showFrom ? HOTEL_RESULTS_PRICE_CALL_LABEL : HOTEL_RESULTS_PRICE_INFO_LABEL));
    }

    public String getSortPriceModeKey() {
        return sortPriceModeKey;
    }


    public String getStrikeThroughDisplayPrice(BigDecimal price, String currencyCode) {
        // Passes a null label, so a flagged price yields null rather than text.
        return roundedPriceString(price, currencyCode, null);
    }

    public String getSummary(Context context) {
        return context.getString(summaryId);
    }

    public boolean isInfoPrice(FeeType fee) {
        // Builds the fee's price with generatePrice(1, 1) and tests it with isInfoPrice. A null
        // fee throws NullPointerException.
        return PriceUtils.isInfoPrice(fee.generatePrice(1, 1));
    }

    private String roundedPriceString(BigDecimal price, String currencyCode, String fallbackStringIfNullPrice) {
        // Flagged prices are not formatted; the caller's label, which may be null, is returned.
        if (PriceUtils.isInfoPrice(price)) {
            return fallbackStringIfNullPrice;
        }

        PriceFormatter priceFormatter = (PriceFormatter) KoinJavaComponent.get(PriceFormatter.class);
        // Without a currency code, the formatter's one-argument overload is used.
        if (currencyCode == null) {
            return priceFormatter.formatPriceRounded(price);
        }

        return priceFormatter.formatPriceRounded(price, currencyCode);
    }
}
