package com.pelratra.android.core.session;

import io.reactivex.rxjava3.core.Observable;

/**
 * Takes the session String (no check of it is made here), then returns that same source.
 */
public final class MaybeLocalCheckFunction implements io.reactivex.rxjava3.functions.Function {
    public final Observable source;

    public MaybeLocalCheckFunction(Observable source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        Observable source = this.source;
        // Any value other than a String or null throws ClassCastException.
        String str = (String) value;
        return source;
    }
}
