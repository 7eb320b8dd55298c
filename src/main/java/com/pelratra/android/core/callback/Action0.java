package com.pelratra.android.core.callback;

/**
 * Defines a callback action returns no result and has no arguments
 */
public interface Action0 extends VoidAction {
    /**
     * Takes no arguments and returns nothing; side effects are its output.
     */
    void call();
}
