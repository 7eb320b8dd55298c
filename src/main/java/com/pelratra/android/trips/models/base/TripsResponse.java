/*
 * Holds the status fields shared by trips API responses and passes them between Android components
 * as a Parcelable. Gson fills the fields from the JSON keys named in the annotations. Callers
 * check isSuccess, then compare the error code or message against the public constants.
 * isSessionError lets session-aware networking code detect an invalid session. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so any new field must
 * be added at the same position in both.
 */
package com.pelratra.android.trips.models.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.network.okhttp.SessionErrorAware;

public class TripsResponse implements Parcelable, SessionErrorAware {

    /**
     * These error codes and this message are for callers to match against getErrorCode or
     * getErrorMessage.
     */
    public static final String TRIPS_API_NOT_LOGGED_IN_ERROR = "NOT_LOGGED_IN";
    public static final String TRIP_NOT_FOUND_ERROR_CODE = "TRIP_NOT_FOUND";
    public static final String TRIP_NOT_FOUND_ERROR_MESSAGE = "com.r9.kapi.search.ApiValidationException: Invalid Trip Id";

    private static final String TRIPS_API_INVALID_SESSION = "INVALID_SESSION";

    @SerializedName("success")
    protected boolean success;
    @SerializedName("responseTimestamp")
    protected long responseTimestamp;
    @SerializedName("errorMessage")
    protected String errorMessage;
    @SerializedName("errorCode")
    protected String errorCode;
    @SerializedName("errorId")
    protected int errorId;

    public static final Creator<TripsResponse> CREATOR = new Creator<TripsResponse>() {
        @Override
        public TripsResponse createFromParcel(Parcel in) {
            return new TripsResponse(in);
        }

        @Override
        public TripsResponse[] newArray(int size) {
            return new TripsResponse[size];
        }
    };

    public TripsResponse() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getResponseTimestamp() {
        return responseTimestamp;
    }

    /**
     * @return True if the response's error code reports an invalid session
     */
    @Override
    public boolean isSessionError() {
        // Calling equals on the constant means a null errorCode yields false instead of throwing.
        return TRIPS_API_INVALID_SESSION.equals(errorCode);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResponseTimestamp(long responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean is stored as the int 1 or 0, and the Parcel constructor reads it back as true
        // only for 1.
        dest.writeInt(this.success ? 1 : 0);
        dest.writeLong(this.responseTimestamp);
        dest.writeString(this.errorMessage);
        dest.writeString(this.errorCode);
        dest.writeInt(this.errorId);
    }

    protected TripsResponse(Parcel in) {
        this.success = in.readInt() == 1;
        this.responseTimestamp = in.readLong();
        this.errorMessage = in.readString();
        this.errorCode = in.readString();
        this.errorId = in.readInt();
    }

    /**
     * The parameter order puts errorId before errorCode, unlike the field order and the parcel
     * order.
     */
    protected TripsResponse(boolean success, long responseTimestamp, String errorMessage, int errorId, String errorCode) {
        this.success = success;
        this.responseTimestamp = responseTimestamp;
        this.errorMessage = errorMessage;
        this.errorId = errorId;
        this.errorCode = errorCode;
    }
}
