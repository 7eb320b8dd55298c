package com.pelratra.android.core.callback;

/**
 * Defines a callback action returns no result and receives two parameters
 *
 * @param <T1> T1 type of first parameter
 * @param <T2> T2 type of second parameter
 */
public interface Action2<T1, T2> extends VoidAction {
    /**
     * Returns nothing; the two parameters are its only inputs.
     */
    void call(T1 t1, T2 t2);
}
