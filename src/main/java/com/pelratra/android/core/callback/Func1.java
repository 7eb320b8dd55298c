package com.pelratra.android.core.callback;

/**
 * Defines a callback action which returns a result and receives a single parameter
 *
 * @param <T> T1 type of parameter
 * @param <R> The type of the result returned from this callback
 */
public interface Func1<T, R> extends BaseFunction {
    /**
     * The only Func here taking exactly one parameter.
     */
    R call(T t);
}
