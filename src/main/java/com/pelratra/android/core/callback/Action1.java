package com.pelratra.android.core.callback;

/**
 * Defines a callback action which returns no result and receives a single parameter
 *
 * @param <T> T1 type of parameter
 */
public interface Action1<T> extends VoidAction {
    /**
     * Returns nothing, so the parameter is its only input.
     */
    void call(T t);
}
