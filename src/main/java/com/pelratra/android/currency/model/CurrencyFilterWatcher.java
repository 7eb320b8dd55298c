package com.pelratra.android.currency.model;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelratra.android.currency.CurrencyConverterController;
import com.pelratra.android.currency.CurrencyPicker;

import java.util.ArrayList;

/**
 * Refilters the currency list on every edit: the currencies whose name or code contains the text
 * are sent to the picker, whose handler replaces the list with them. Without a controller nothing
 * is sent.
 */
public class CurrencyFilterWatcher implements TextWatcher {

    private final CurrencyPicker picker;
    private final CurrencyConverterController currencyManager;

    public CurrencyFilterWatcher(CurrencyPicker picker, CurrencyConverterController currencyManager) {
        this.picker = picker;
        this.currencyManager = currencyManager;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (currencyManager != null) {
            ArrayList<CurrencyRowData> matches = currencyManager.getMatchingCurrencies(s.toString().trim());
            picker.sendMessage(matches);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
