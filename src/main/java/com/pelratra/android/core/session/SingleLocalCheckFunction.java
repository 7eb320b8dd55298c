package com.pelratra.android.core.session;

import g.b.m.b.d0;

/**
 * Validates a String value against the stored single, then returns that same single.
 */
public final class SingleLocalCheckFunction implements g.b.m.e.n {
    public final d0 single;

    public SingleLocalCheckFunction(d0 single) {
        this.single = single;
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        d0 single = this.single;
        // Any value other than a String or null throws ClassCastException.
        String str = (String) value;
        // If the validation throws, apply propagates the exception and the single is not returned.
        SessionErrorHandler.validateLocalSingle(single, str);
        return single;
    }
}
