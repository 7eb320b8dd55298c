/*
 * Resolves ISO currency codes to CurrencyInfo objects and derives display strings from them. Every
 * lookup first scans the KnownCurrency enum by code. Strict lookups then fall back to a cached
 * UnknownCurrency for other valid ISO codes, or to an enum constant name, or to the default
 * currency. The non-strict lookups used by the name and symbol helpers return null on a miss and
 * let java.util.Currency answer instead.
 */
package com.pelratra.android.preferences.currency;

import android.content.Context;

import java.util.Currency;
import java.util.Locale;

public final class CurrencyUtils {

    private static final String TAG = "CurrencyUtils.TAG";

    private CurrencyUtils() {

    }

    public static CurrencyInfo fromCode(String currencyCode) {
        return fromCode(currencyCode, true);
    }

    /**
     * The name is matched against enum constant names such as "EURO", not against codes. On no
     * match, a non-null defaultCurrency goes through the strict code lookup; otherwise the result
     * is United States dollars.
     */
    public static CurrencyInfo getCurrencyByNameOrDefault(String name, String defaultCurrency) {
        try {
            return KnownCurrency.valueOf(name);
        } catch (IllegalArgumentException e) {
            return defaultCurrency != null ? fromCode(defaultCurrency) : KnownCurrency.getDefault();
        }
    }

    public static String getCurrencyCodeByCountry(String countryCode) {
        // A country-only locale is built, and null is returned when Currency reports no currency
        // for that region.
        Locale locale = new Locale("", countryCode);
        final Currency currency = Currency.getInstance(locale);
        return currency != null ? currency.getCurrencyCode() : null;
    }

    public static String getName(Context context, String currencyCode) {
        final CurrencyInfo knownCurrency = fromCode(currencyCode, false);
        if (knownCurrency != null)
            return context.getString(knownCurrency.getNameId());
        // For codes outside KnownCurrency, Currency.getInstance throws IllegalArgumentException
        // unless the code is valid ISO 4217.
        return java.util.Currency.getInstance(currencyCode).getDisplayName();
    }

    public static String getSymbol(String currencyCode) {
        final CurrencyInfo knownCurrency = fromCode(currencyCode, false);
        if (knownCurrency != null)
            return knownCurrency.getSymbol();
        return java.util.Currency.getInstance(currencyCode).getSymbol();
    }

    public static String getSymbolAlone(String currencyCode) {
        final CurrencyInfo knownCurrency = fromCode(currencyCode, false);
        if (knownCurrency != null)
            return knownCurrency.getSymbolAlone();
        return java.util.Currency.getInstance(currencyCode).getSymbol();
    }

    /**
     * Reached only from strict lookups after the enum scan misses. For example, "EURO" fails ISO
     * validation, so getCurrencyByNameOrDefault("EURO", null) returns KnownCurrency.EURO.
     */
    private static CurrencyInfo getUnknownCurrency(String currencyCode) {
        if (isValidISOCode(currencyCode)) {
            return UnknownCurrency.fromCode(currencyCode);
        } else {
            return getCurrencyByNameOrDefault(currencyCode, null);
        }
    }

    public static boolean isValidISOCode(String currencyCode) {
        try {
            java.util.Currency.getInstance(currencyCode);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static Boolean shouldForceSymbolInSuffix(String currencyCode) {
        // The lookup is non-strict, so codes outside KnownCurrency answer false without creating
        // or reporting an UnknownCurrency.
        CurrencyInfo currencyInfo = fromCode(currencyCode, false);
        return (currencyInfo != null && currencyInfo.getForceSymbolInSuffix());
    }

    /**
     * Does a linear scan over all constants; strict decides whether a miss is resolved further or
     * returned as null.
     */
    private static CurrencyInfo fromCode(String currencyCode, boolean strict) {
        for (KnownCurrency value : KnownCurrency.values()) {
            if (value.getCode().equals(currencyCode)) {
                return value;
            }
        }
        return strict ? getUnknownCurrency(currencyCode) : null;
    }
}
