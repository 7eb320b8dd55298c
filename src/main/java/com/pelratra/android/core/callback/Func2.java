package com.pelratra.android.core.callback;

/**
 * Defines a callback action returns result and receives two parameters
 *
 * @param <T1> T1 type of first parameter
 * @param <T2> T2 type of second parameter
 * @param <R>  The type of the result returned from this callback
 */
public interface Func2<T1, T2, R> extends BaseFunction {
    /**
     * Takes two parameters and returns a result of type R.
     */
    R call(T1 t1, T2 t2);
}
