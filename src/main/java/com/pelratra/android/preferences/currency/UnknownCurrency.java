/*
 * Represents a currency code outside the KnownCurrency catalogue, where every symbol and label is
 * the code itself. Instances are cached per code in a static map, so each code is reported once
 * and the same object is reused afterwards.
 */
package com.pelratra.android.preferences.currency;

import android.content.Context;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.KayakLogger;

import org.koin.java.KoinJavaComponent;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class UnknownCurrency implements CurrencyInfo {

    /**
     * Created lazily on the first fromCode call and keyed by the exact code string.
     */
    private static Map<String, UnknownCurrency> currencies;

    public static UnknownCurrency fromCode(String currencyCode) {
        instantiateCurrenciesIfNull();
        UnknownCurrency newCurrency = currencies.get(currencyCode);
        if (newCurrency == null) {
            // The report is skipped when the AppConfig obtained from Koin says this is a
            // Robolectric unit test. The instance is still created and cached either way.
            if (!KoinJavaComponent.<AppConfig>get(AppConfig.class).isRobolectricUnitTest()) {
                KayakLogger.crashlyticsNoContext(new IllegalArgumentException("Unknown currency " + currencyCode));
            }

            newCurrency = new UnknownCurrency(currencyCode);
            currencies.put(currencyCode, newCurrency);
        }
        return newCurrency;
    }

    private String code;

    private UnknownCurrency(String code) {
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDisplayName() {
        return code;
    }

    @Override
    public boolean getForceSymbolInSuffix() {
        return false;
    }

    @Override
    public int getNameId() {
        // No resource id is available here; CurrencyUtils.getName only reads getNameId from
        // KnownCurrency results and uses Currency's display name for other codes.
        return 0;
    }

    @Override
    public String getSubtitle(Context context) {
        return code;
    }

    @Override
    public String getSymbol() {
        return code;
    }

    @Override
    public String getSymbolAlone() {
        return code;
    }

    @Override
    public boolean isTop() {
        return false;
    }

    private static void instantiateCurrenciesIfNull() {
        if (currencies == null) {
            currencies = new ConcurrentHashMap<>(0);
        }
    }
}
