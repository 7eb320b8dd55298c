/*
 * Gson-mapped answer to a saved-state check, holding a success flag, an error code and a saved
 * flag. Callers must test isSuccess first, since isSaved throws on failure; NOT_LOGGED_IN and
 * INVALID_SESSION codes mark logged-out and session failures.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.network.okhttp.SessionErrorAware;
import com.pelratra.android.core.util.EqualityUtils;

public class SaveResultResponse implements SessionErrorAware {

    @SerializedName("success")
    private final boolean success;
    @SerializedName("errorCode")
    private final String errorCode;
    @SerializedName("saved")
    private final boolean saved;

    /**
     * Gson sets the final fields by reflection, and keys missing from the JSON keep these
     * defaults.
     */
    public SaveResultResponse() {
        this.success = false;
        this.errorCode = null;
        this.saved = false;
    }

    public boolean isLoggedOutFailure() {
        return !success && EqualityUtils.eq(errorCode, "NOT_LOGGED_IN");
    }

    public boolean isSaved() {
        if (!success) {
            throw new IllegalStateException("illegal to call isSaved() when success == false");
        }
        return saved;
    }

    @Override
    public boolean isSessionError() {
        return !success && EqualityUtils.eq(errorCode, "INVALID_SESSION");
    }

    public boolean isSuccess() {
        return success;
    }

}
