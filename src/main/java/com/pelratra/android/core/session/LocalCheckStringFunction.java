package com.pelratra.android.core.session;

/**
 * The check sees the incoming string, and then the same single is returned unchanged.
 */
public final class LocalCheckStringFunction implements g.b.m.e.n {
    public final g.b.m.b.n single;

    public LocalCheckStringFunction(g.b.m.b.n single) {
        this.single = single;
    }

    @Override
    public final Object apply(Object p1) throws Throwable {
        g.b.m.b.n single = this.single;
        SessionErrorHandler.checkLocalString(single, (String) p1);
        return single;
    }
}
