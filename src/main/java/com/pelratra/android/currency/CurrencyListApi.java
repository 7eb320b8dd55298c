package com.pelratra.android.currency;

import com.pelratra.android.preferences.currency.network.model.CurrencyListResponse;

import g.b.m.b.d0;

import l.a0.f_2;

/**
 * Fetches the currency list from /h/mobileapis/currency/list.
 */
public interface CurrencyListApi {

    @f_2("/h/mobileapis/currency/list")
    d0<CurrencyListResponse> getCurrencies();
}
