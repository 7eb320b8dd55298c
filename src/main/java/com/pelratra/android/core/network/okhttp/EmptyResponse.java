package com.pelratra.android.core.network.okhttp;

/**
 * A simple enum used for indicating an empty HTTP response.
 */
@SuppressWarnings("WeakerAccess")
public enum EmptyResponse {

    /**
     * A single constant, so a zero-length body still converts to a non-null value.
     */
    INSTANCE

}
