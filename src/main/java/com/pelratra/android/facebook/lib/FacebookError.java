/*
 * An unchecked error carrying an optional type and code from the sign-in service; the one-argument
 * form leaves the code at 0 and the type null.
 */
package com.pelratra.android.facebook.lib;

/**
 * An error answered by the Facebook sign-in service.
 */
public class FacebookError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private int errorCode = 0;
    private String errorType;

    public FacebookError(String message) {
        super(message);
    }

    public FacebookError(String message, String type, int code) {
        super(message);
        errorType = type;
        errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }
}
