package com.pelratra.android.core.callback;

/**
 * Defines a callback action returns result and receives four parameters
 *
 * @param <T1> T1 type of first parameter
 * @param <T2> T2 type of second parameter
 * @param <T3> T3 type of third parameter
 * @param <T4> T4 type of fourth parameter
 * @param <R>  The type of the result returned from this callback
 */
public interface Func4<T1, T2, T3, T4, R> extends BaseFunction {
    /**
     * Takes four parameters in order and returns a result of type R, like Func3.
     */
    R call(T1 t1, T2 t2, T3 t3, T4 t4);
}
