package com.pelratra.android.core.session;

import g.b.m.b.e_2;

/**
 * The check sees the incoming string, and then the same completable is returned unchanged. The
 * input must be a String.
 */
public final class LocalCheckCompletableFunction implements g.b.m.e.n {
    public final e_2 completable;

    public LocalCheckCompletableFunction(e_2 completable) {
        this.completable = completable;
    }

    @Override
    public final Object apply(Object p1) throws Throwable {
        e_2 completable = this.completable;
        SessionErrorHandler.checkLocalCompletable(completable, (String) p1);
        return completable;
    }
}
