/*
 * Runtime exception that carries an error code next to its message.
 */
package com.pelratra.android.trips.common;

import android.content.Context;
import android.text.TextUtils;

public class ErrorCodeException extends RuntimeException {
    private final String errorCode;

    public ErrorCodeException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * A null or empty message falls back to the given string resource, so the caller always gets
     * displayable text.
     */
    public String getDisplayMessage(Context context, int defaultMessageRes) {
        final String message = super.getMessage();
        return TextUtils.isEmpty(message) ?
                context.getString(defaultMessageRes) :
                message;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
