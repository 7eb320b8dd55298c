/*
 * Holds an error's id, code and message as Gson reads them, and sorts the code into a few known
 * kinds by comparing it with fixed strings. Each predicate returns false on a null code rather
 * than throwing. Instances pass between Android components as a Parcelable, so the write order and
 * the Parcel constructor's read order must stay aligned.
 */
package com.pelratra.android.streamingsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ErrorDetails implements Parcelable {

    /**
     * Public, unlike the other codes, so code outside this class can compare against it.
     */
    public static final String ERROR_CODE_SEARCH_START = "SEARCH_START_ERROR";
    private static final String ERROR_CODE_SESSION = "SESSION_NOT_FOUND";
    private static final String ERROR_CODE_RESULT_NOT_FOUND = "RESULT_NOT_FOUND";
    private static final String ERROR_CODE_SEARCH_EXPIRED = "BASIC_MODE_INVALID_OR_EXPIRED_SEARCH";
    private static final String ERROR_CODE_INVALID_CLUSTER = "INVALID_CLUSTER";
    @SerializedName("id")
    private final String id;
    @SerializedName("code")
    private final String code;
    @SerializedName("message")
    private final String message;

    public static final Creator<ErrorDetails> CREATOR = new Creator<ErrorDetails>() {
        @Override
        public ErrorDetails createFromParcel(Parcel in) {
            return new ErrorDetails(in);
        }

        @Override
        public ErrorDetails[] newArray(int size) {
            return new ErrorDetails[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResultNotFoundError() {
        return code != null && code.equals(ERROR_CODE_RESULT_NOT_FOUND);
    }

    public boolean isSearchExpiredError() {
        return code != null && code.equals(ERROR_CODE_SEARCH_EXPIRED);
    }

    public boolean isSearchStartError() {
        return code != null && code.equals(ERROR_CODE_SEARCH_START);
    }

    /**
     * Two distinct codes both count as a session error: a missing session and an invalid cluster.
     */
    public boolean isSessionError() {
        return code != null && (code.equals(ERROR_CODE_SESSION) || code.equals(ERROR_CODE_INVALID_CLUSTER));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, code, message, the same order the Parcel constructor reads them; any
        // field added here must be read at the same position there.
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(message);
    }

    /**
     * Gives Gson a no-argument constructor; Gson then sets the annotated fields from JSON, so any
     * key absent from the JSON stays null.
     */
    private ErrorDetails() {
        this.id = null;
        this.code = null;
        this.message = null;

    }

    public ErrorDetails(String id, String code, String message) {
        this.id = id;
        this.code = code;
        this.message = message;
    }

    private ErrorDetails(Parcel in) {
        id = in.readString();
        code = in.readString();
        message = in.readString();
    }
}
