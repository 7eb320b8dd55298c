package com.pelratra.android.core.session;

import io.reactivex.rxjava3.core.Single;

/**
 * Takes the session String (no check of it is made here), then returns that same single.
 */
public final class SingleLocalCheckFunction implements io.reactivex.rxjava3.functions.Function {
    public final Single single;

    public SingleLocalCheckFunction(Single single) {
        this.single = single;
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        Single single = this.single;
        // Any value other than a String or null throws ClassCastException.
        String str = (String) value;
        return single;
    }
}
