package com.pelratra.android.core.session;

import io.reactivex.rxjava3.core.Completable;

/**
 * The incoming session string is only cast (no check of it is made here), and then the same completable is returned unchanged. The
 * input must be a String.
 */
public final class LocalCheckCompletableFunction implements io.reactivex.rxjava3.functions.Function {
    public final Completable completable;

    public LocalCheckCompletableFunction(Completable completable) {
        this.completable = completable;
    }

    @Override
    public final Object apply(Object p1) throws Throwable {
        Completable completable = this.completable;
        String session = (String) p1;
        return completable;
    }
}
