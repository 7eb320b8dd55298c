package com.pelratra.android.core.session;

/**
 * The incoming session string is only cast (no check of it is made here), and then the same single is returned unchanged.
 */
public final class LocalCheckStringFunction implements io.reactivex.rxjava3.functions.Function {
    public final io.reactivex.rxjava3.core.Maybe single;

    public LocalCheckStringFunction(io.reactivex.rxjava3.core.Maybe single) {
        this.single = single;
    }

    @Override
    public final Object apply(Object p1) throws Throwable {
        io.reactivex.rxjava3.core.Maybe single = this.single;
        String session = (String) p1;
        return single;
    }
}
