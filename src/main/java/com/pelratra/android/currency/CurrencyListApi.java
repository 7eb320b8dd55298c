/*
 * Retrofit GET endpoint that fetches the currency list as a one-shot RxJava Single.
 */
package com.pelratra.android.currency;

import com.pelratra.android.preferences.currency.network.model.CurrencyListResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;

public interface CurrencyListApi {

    @GET("/h/mobileapis/currency/list")
    Single<CurrencyListResponse> getCurrencies();
}
