package com.pelratra.android.core.callback;

import java.util.concurrent.Callable;

/**
 * Defines a callback action returns result and has no arguments
 *
 * @param <R> The type of the result returned from this callback
 */
public interface Func0<R> extends BaseFunction, Callable<R> {
    /**
     * Narrows Callable.call so implementations throw no checked exceptions.
     */
    @Override
    R call();
}
