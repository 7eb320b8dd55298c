package com.pelratra.android.core.network.okhttp;

/**
 * An interface used to help indicate that a model object has a property which can be used to identify if a session error occurred.
 */
public interface SessionErrorAware {

    /** @return true if the object has identified that its associated request resulted in a session error. */
    boolean isSessionError();
}
