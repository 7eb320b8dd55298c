/*
 * Enum of the two ways car prices are shown; each constant ties together the string resources that
 * describe it, the PriceBasis used for filtering, and its own rule for turning a PriceBreakdown
 * into a displayed amount. isInfoPrice and getRoundedDisplayPrice both go through getDisplayPrice,
 * so that per-constant rule decides both the amount and whether the info label replaces it.
 */
package com.pelratra.android.preferences;

import android.content.Context;

import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.preferences.currency.CurrencyUtils;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.PriceBasis;

import java.math.BigDecimal;

import org.koin.java.KoinJavaComponent;

public enum CarsPriceOption {

    DAILY_TAXES(
            R.string.PRICE_OPTION_CARS_BASE_INCLUDING,
            R.string.PRICE_DISPLAY_DAILY_TAXES,
            R.string.PRICE_OPTION_CARS_DAILY_SUBTITLE,
            R.string.PRICE_OPTION_CARS_CURRENCY_AND_TAXES_HINT_INCLUDING,
            PriceBasis.DAILY_TAXES) {
        @Override
        public BigDecimal getDisplayPrice(PriceBreakdown priceBreakdown, int rentalDays) {
            // Returns the breakdown's total price unchanged; rentalDays is ignored.
            return priceBreakdown.getTotalPrice();
        }
    },
    TOTAL_TAXES(
            R.string.PRICE_OPTION_CARS_TOTAL_INCLUDING,
            R.string.PRICE_DISPLAY_TOTAL_TAXES,
            R.string.PRICE_OPTION_CARS_TOTAL_SUBTITLE,
            R.string.PRICE_OPTION_CARS_CURRENCY_AND_TAXES_HINT_INCLUDING,
            PriceBasis.TOTAL_TAXES) {
        @Override
        public BigDecimal getDisplayPrice(PriceBreakdown priceBreakdown, int rentalDays) {
            final BigDecimal publicPrice = priceBreakdown.getTotalPrice();
            // An info price is passed through without multiplying, so the value returned is the
            // one PriceUtils.isInfoPrice already recognised and isInfoPrice below still detects
            // it.
            if (PriceUtils.isInfoPrice(publicPrice)) {
                return publicPrice;
            } else {
                // Scales by rental length: 40 with rentalDays 3 gives 120, and rentalDays 0 gives
                // zero.
                return publicPrice.multiply(BigDecimal.valueOf(rentalDays));
            }
        }
    };

    private final int longDescriptionId;
    private final int summaryId;
    private final int priceSubtitleId;
    private final int currencyAndTaxesHintId;
    /**
     * Returned by getFilterPriceMode so filters use the price basis that matches this display
     * choice.
     */
    private final PriceBasis filterPriceMode;

    CarsPriceOption(
            int longDescriptionId,
            int summaryId,
            int priceSubtitleId,
            int currencyAndTaxesHintId,
            PriceBasis priceMode) {
        this.longDescriptionId = longDescriptionId;
        this.summaryId = summaryId;
        this.priceSubtitleId = priceSubtitleId;
        this.currencyAndTaxesHintId = currencyAndTaxesHintId;
        this.filterPriceMode = priceMode;
    }

    public abstract BigDecimal getDisplayPrice(PriceBreakdown priceBreakdown, int rentalDays);

    public String getCurrencyAndTaxesHint(Context context, String currencyCode) {
        // The resource is formatted with two arguments, the bare currency symbol and then the
        // code, so its format string must take them in that order.
        return context.getString(
                currencyAndTaxesHintId,
                CurrencyUtils.getSymbolAlone(currencyCode),
                currencyCode);
    }

    public PriceBasis getFilterPriceMode() {
        return filterPriceMode;
    }

    public String getLongDescription(Context context, String currencyCode) {
        return context.getString(
                longDescriptionId,
                CurrencyUtils.getSymbolAlone(currencyCode),
                currencyCode);
    }

    public String getPriceSubtitle(Context context) {
        return context.getString(priceSubtitleId);
    }

    public String getRoundedDisplayPrice(
            Context context, PriceBreakdown priceBreakdown, String currencyCode, int rentalDays) {
        // The info case is checked first, so the label is shown instead of a formatted placeholder
        // amount.
        if (isInfoPrice(priceBreakdown, rentalDays)) {
            return context.getString(R.string.CAR_RESULTS_PRICE_INFO_LABEL);
        } else {
            final BigDecimal displayPrice = getDisplayPrice(priceBreakdown, rentalDays);
            return ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRounded(displayPrice, currencyCode);
        }
    }

    public String getSummary(Context context) {
        return context.getString(summaryId);
    }

    public boolean isInfoPrice(PriceBreakdown priceBreakdown, int rentalDays) {
        // Built on getDisplayPrice, so the result depends on the constant and on rentalDays.
        return PriceUtils.isInfoPrice(getDisplayPrice(priceBreakdown, rentalDays));
    }
}
