/*
 * Function0 callback that switches the car delegate to its default location when invoked, and
 * returns null.
 */
package com.pelratra.android.streamingsearch.params;

import kotlin.jvm.functions.Function0;

public final class ClearSearchAction implements Function0 {
    public final AbsCarSearchParamsDelegate delegate;

    public ClearSearchAction(AbsCarSearchParamsDelegate absCarSearchParamsDelegate) {
        this.delegate = absCarSearchParamsDelegate;
    }

    @Override
    public Object invoke() {
        this.delegate.useDefaultLocation();
        return null;
    }
}
