package com.pelratra.android.core.session;

import io.reactivex.rxjava3.core.Single;

/**
 * Validates a String value against the stored single, then returns that same single.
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
        // If the validation throws, apply propagates the exception and the single is not returned.
        SessionErrorHandler.validateLocalSingle(single, str);
        return single;
    }
}
