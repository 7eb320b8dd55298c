/*
 * Retrofit POST endpoints that read and change the currency, each returning one
 * CurrencyUpdateResult.
 */
package com.pelratra.android.currency;

import com.pelratra.android.core.session.RetryOnFailure;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MobileUtilApi {

    @RetryOnFailure
    @POST("/s/mobileutil?action=currency")
    Single<CurrencyUpdateResult> fetchCurrency();

    /**
     * The new code is sent as a "currency" query parameter, added after the action already in the
     * path.
     */
    @RetryOnFailure
    @POST("/s/mobileutil?action=setcurrency")
    Single<CurrencyUpdateResult> updateCurrency(@Query("currency") String newCurrencyCode);
}
