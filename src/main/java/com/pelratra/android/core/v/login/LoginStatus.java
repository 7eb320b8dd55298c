/*
 * Maps the integer status code of a login reply to a named outcome.
 */
package com.pelratra.android.core.v.login;

public enum LoginStatus {

    SUCCESS(0),
    ERROR(-1),
    REDIRECT(1),
    PENDING(2),
    ;

    private final int statusCode;

    LoginStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Scans the four values in order. Any other code, for example 3, throws
     * IllegalArgumentException rather than returning null, and LoginResponse.getStatus passes that
     * exception on.
     */
    public static LoginStatus fromStatusCode(int statusCode) {
        for (LoginStatus status : values()) {
            if (status.statusCode == statusCode) {
                return status;
            }
        }
        throw new IllegalArgumentException("Invalid status code: " + statusCode);
    }

    public int getStatusCode() {
        return statusCode;
    }
}
