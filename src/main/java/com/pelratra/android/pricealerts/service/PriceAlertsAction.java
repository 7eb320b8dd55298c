/*
 * Tags an Intent with a constant's ordinal under one extra key; matches reads it back, and an
 * intent without the extra reads -1 and matches no constant.
 */
package com.pelratra.android.pricealerts.service;

import android.content.Intent;

public enum PriceAlertsAction {
    LIST,
    ADDEDIT,
    DELETE,
    LOADING;

    private static final String EXTRA_ORDINAL = "PriceAlertsService.EXTRA_ORDINAL";

    public void addToIntent(Intent intent) {
        intent.putExtra(EXTRA_ORDINAL, ordinal());
    }

    public boolean matches(Intent intent) {
        return intent.getIntExtra(EXTRA_ORDINAL, -1) == ordinal();
    }
}
