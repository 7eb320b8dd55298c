/*
 * Holds the result of a currency read or update call. Exactly one of the currency code and the
 * error text is set, depending on which factory builds it. A session error is reported only for
 * one exact error string.
 */
package com.pelratra.android.currency;

import com.pelratra.android.core.network.okhttp.SessionErrorAware;

/**
 * Response type for /s/mobileutil?action=currency and /s/mobileutil?action=setcurrency
 */
@SuppressWarnings("unused")
public class CurrencyUpdateResult implements SessionErrorAware {

    private String currencyCode;
    private String errorInfo;

    private CurrencyUpdateResult() {
    }

    /**
     * The private constructor forces use of these factories; a result built here has a null
     * errorInfo, so isSessionError returns false.
     */
    public static CurrencyUpdateResult fromCurrencyCode(String currencyCode) {
        CurrencyUpdateResult result = new CurrencyUpdateResult();
        result.currencyCode = currencyCode;
        return result;
    }

    public static CurrencyUpdateResult fromErrorInfo(String errorInfo) {
        CurrencyUpdateResult result = new CurrencyUpdateResult();
        result.errorInfo = errorInfo;
        return result;
    }

    /**
     * This is null for a result built by fromErrorInfo.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public boolean isSessionError() {
        // The literal is the receiver, so a null errorInfo gives false. The match is exact and
        // case-sensitive, so "error no session" would not count.
        return "ERROR no session".equals(errorInfo);
    }
}
