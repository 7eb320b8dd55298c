/*
 * Adapts a SmartyActivity to Kotlin's Function0: each invoke calls fetchUsersLocation and returns
 * null.
 */
package com.pelratra.android.smarty;

import kotlin.jvm.functions.Function0;

public final class SmartyActivityInvoker implements Function0 {

    public final SmartyActivity activity;

    public SmartyActivityInvoker(SmartyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.fetchUsersLocation();
        return null;
    }
}
