/*
 * Maps each extra-driver fee kind to a string resource and resolves it to display text through a
 * Context. It also parses fee names by constant name, reporting unknown names instead of throwing.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.content.Context;

import androidx.annotation.StringRes;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.KayakLogger;

public enum CarExtraDriverFee {

    YOUNG_DRIVER(R.string.CAR_PROVIDER_FEE_YOUNG_DRIVER),
    SENIOR_DRIVER(R.string.CAR_PROVIDER_FEE_SENIOR_DRIVER),
    DROP_CHARGE(R.string.CAR_PROVIDER_FEE_DIFFERENT_DROP_OFF),
    AFTER_HOURS(R.string.CAR_PROVIDER_FEE_AFTER_HOURS);

    /**
     * String resource id, resolved again on each getDisplayName call.
     */
    private int resId;

    CarExtraDriverFee(@StringRes int resId) {
        this.resId = resId;
    }

    /**
     * Like valueOf, but reports an unknown name and returns null instead of throwing.
     */
    public static CarExtraDriverFee unsafeValueOf(String name) {
        try {
            // Matching is by exact constant name, so "YOUNG_DRIVER" parses but "young_driver"
            // lands in the catch below.
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            KayakLogger.crashlyticsNoContext(e);
            return null;
        }
    }

    public String getDisplayName(Context context) {
        return context.getString(resId);
    }
}
