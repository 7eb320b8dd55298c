package com.pelratra.android.currency;

import android.content.Context;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats an amount in the currency given by its ISO code, using the symbol of that currency in the
 * locale of the given context.
 */
public final class CurrencyCodeToSymbol {

    private CurrencyCodeToSymbol() {
    }

    /**
     * A null amount gives an empty string. A code that is not an ISO currency code is written before
     * the plain amount.
     */
    public static String formatPrice(Context context, String currencyCode, BigDecimal amount) {
        if (amount == null) {
            return "";
        }
        Locale locale = Locale.getDefault();
        if (context != null && context.getResources() != null
                && context.getResources().getConfiguration().getLocales().size() > 0) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        try {
            Currency currency = Currency.getInstance(currencyCode);
            format.setCurrency(currency);
            format.setMinimumFractionDigits(Math.max(currency.getDefaultFractionDigits(), 0));
            format.setMaximumFractionDigits(Math.max(currency.getDefaultFractionDigits(), 0));
        } catch (RuntimeException notIsoCode) {
            return (currencyCode == null ? "" : currencyCode + " ") + amount.toPlainString();
        }
        return format.format(amount);
    }
}
