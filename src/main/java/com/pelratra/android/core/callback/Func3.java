package com.pelratra.android.core.callback;

/**
 * Defines a callback action returns result and receives three parameters
 *
 * @param <T1> T1 type of first parameter
 * @param <T2> T2 type of second parameter
 * @param <T3> T3 type of third parameter
 * @param <R>  The type of the result returned from this callback
 */
public interface Func3<T1, T2, T3, R> extends BaseFunction {
    /**
     * Takes three parameters in order and returns a result of type R.
     */
    R call(T1 t1, T2 t2, T3 t3);
}
