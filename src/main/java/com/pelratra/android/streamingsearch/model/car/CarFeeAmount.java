/*
 * Classifies how a provider fee is priced and resolves a label for each class through a Context.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.content.Context;

import androidx.annotation.StringRes;

import com.pelratra.android.checkfelix.R;

public enum CarFeeAmount {

    /**
     * FEE_AMOUNT_KNOWN and FEE_AMOUNT_UNKNOWN share one label, so the displayed text alone cannot
     * tell them apart.
     */
    FEE_AMOUNT_KNOWN(R.string.CAR_PROVIDER_FEE_INCLUDED),
    FEE_AMOUNT_UNKNOWN(R.string.CAR_PROVIDER_FEE_INCLUDED),
    NO_FEE(R.string.CAR_PROVIDER_FEE_NONE),
    UNKNOWN(R.string.CAR_PROVIDER_FEE_UNKNOWN);

    private int resId;

    CarFeeAmount(@StringRes int resId) {
        this.resId = resId;
    }

    public String getDisplayName(Context context) {
        return context.getString(resId);
    }
}
