/*
 * Holds the Gson-parsed body of a session update call, made up of a success flag, an error message
 * and an error code. It reports a session error when the code equals a fixed value.
 */
package com.pelratra.android.core.session;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.network.okhttp.SessionErrorAware;

import java.util.Locale;

/**
 * Data specifically for an updateSessionId api service response.
 */
public class UpdateSessionIdResponse implements SessionErrorAware {

    private static final String ERROR_CODE_EXPIRED_SESSION = "ANONYMOUS_ACCESS_DENIED";

    @SerializedName("success")
    private final boolean success;
    @SerializedName("error")
    private final String message;
    @SerializedName("errorCode")
    private final String errorCode;

    /**
     * The private no-argument constructor lets Gson create the object and then set the final
     * fields by reflection; keys missing from the JSON keep false and null.
     */
    private UpdateSessionIdResponse() {
        this(false, null, null);
    }

    @Override
    public boolean isSessionError() {
        // Calling equals on the constant means a null errorCode gives false instead of throwing.
        return ERROR_CODE_EXPIRED_SESSION.equals(errorCode);
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        if (success) {
            return "success";
        }
        else {
            // Locale.ROOT keeps the output independent of the device locale; missing values print
            // as null, as in "errorCode: null message: null".
            return String.format(Locale.ROOT, "errorCode: %s message: %s", errorCode, message);
        }
    }

    public UpdateSessionIdResponse(boolean success, String errorCode, String message) {
        this.success = success;
        this.errorCode = errorCode;
        this.message = message;
    }

}
