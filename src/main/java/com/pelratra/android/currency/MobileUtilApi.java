package com.pelratra.android.currency;

import com.pelratra.android.core.session.RetryOnFailure;

import g.b.m.b.d0;

import l.a0.o;
import l.a0.t;

/**
 * Both calls are marked RetryOnFailure, and their results expose isSessionError through
 * CurrencyUpdateResult.
 */
public interface MobileUtilApi {

    @RetryOnFailure
    @o("/s/mobileutil?action=currency")
    d0<CurrencyUpdateResult> fetchCurrency();

    /**
     * The new code is sent under the parameter name "currency".
     */
    @RetryOnFailure
    @o("/s/mobileutil?action=setcurrency")
    d0<CurrencyUpdateResult> updateCurrency(@t("currency") String newCurrencyCode);
}
