package com.pelratra.android.core.callback;

/**
 * Defines a callback action returns no result and receives three parameters
 *
 * @param <T1> T1 type of first parameter
 * @param <T2> T2 type of second parameter
 * @param <T3> T3 type of third parameter
 */
public interface Action3<T1, T2, T3> extends VoidAction {
    /**
     * Returns nothing; the three parameters are its only inputs.
     */
    void call(T1 t1, T2 t2, T3 t3);
}
