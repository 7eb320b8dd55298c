package com.pelratra.android.facebook.lib;

/**
 * An error of the Facebook sign-in dialog (for example, the service could not be reached).
 */
public class DialogError extends Throwable {

    private static final long serialVersionUID = 1L;

    private final int errorCode;
    private final String failingUrl;

    public DialogError(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFailingUrl() {
        return failingUrl;
    }
}
