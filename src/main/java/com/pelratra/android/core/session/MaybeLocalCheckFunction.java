package com.pelratra.android.core.session;

import g.b.m.b.u;

/**
 * Validates a String value against the stored source, then returns that same source.
 */
public final class MaybeLocalCheckFunction implements g.b.m.e.n {
    public final u source;

    public MaybeLocalCheckFunction(u source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        u source = this.source;
        // Any value other than a String or null throws ClassCastException.
        String str = (String) value;
        // If the validation throws, apply propagates the exception and the source is not returned.
        SessionErrorHandler.validateLocalMaybe(source, str);
        return source;
    }
}
