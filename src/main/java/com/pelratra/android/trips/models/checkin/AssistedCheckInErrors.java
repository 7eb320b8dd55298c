/*
 * Parses the error body of an assisted check-in request with Gson into a responseError object that
 * holds a list of error details, then answers which known error codes appear in it. Each
 * single-code query scans that list through hasError. hasBookingInfoError and hasTravelerInfoError
 * combine several of those queries, and hasSupportedCheckInErrors tests for any of seven codes in
 * one pass. The object and its two nested types are Parcelable, so a parsed result can move
 * between Android components. Each writeToParcel must keep the same field order as its Parcel
 * constructor.
 */
package com.pelratra.android.trips.models.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class AssistedCheckInErrors implements Parcelable {

    /**
     * These error codes are matched against ErrorDetail.getCode with String.equals, so only the
     * exact string counts.
     */
    private static final String ERROR_INVALID_JAVASCRIPT = "INVALID_JAVASCRIPT";
    private static final String ERROR_MISSING_CONFIRMATION_NUMBER = "SEGMENT_MISSING_CONFIRMATION_NUMBER";
    private static final String ERROR_MISSING_FLIGHT_NUMBER = "SEGMENT_MISSING_FLIGHT_NUMBER";
    private static final String ERROR_NO_TRAVELER_FOUND = "NO_TRAVELER_FOUND";
    private static final String ERROR_PROVIDER_NOT_SUPPORTED = "PROVIDER_NOT_SUPPORTED";
    private static final String ERROR_REFERENCE_NUMBER_MISSING = "BOOKING_REFERENCE_NUMBER_MISSING";
    private static final String ERROR_TRAVELER_MISSING_EMAIL_ADDRESS = "TRAVELER_PROFILE_MISSING_EMAIL_ADDRESS";
    private static final String ERROR_TRAVELER_MISSING_FIRST_NAME = "TRAVELER_PROFILE_MISSING_FIRST_NAME";
    private static final String ERROR_TRAVELER_MISSING_LAST_NAME = "TRAVELER_PROFILE_MISSING_LAST_NAME";
    private static final String ERROR_TRAVELER_MISSING_MIDDLE_NAME = "TRAVELER_PROFILE_MISSING_MIDDLE_NAME";

    /**
     * Wraps the JSON array under the "error" key, which sits inside the "responseError" object.
     */
    public static class ResponseError implements Parcelable {

        @SerializedName("error")
        private final List<ErrorDetail> errors;

        /**
         * Gson calls this no-argument constructor and then sets the final field by reflection, so
         * null remains only when the key is absent.
         */
        public ResponseError() {
            errors = null;
        }

        public List<ErrorDetail> getErrors() {
            return errors;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList pairs with createTypedArrayList in the Parcel constructor, which
            // rebuilds each element through ErrorDetail.CREATOR.
            dest.writeTypedList(this.errors);
        }

        protected ResponseError(Parcel in) {
            this.errors = in.createTypedArrayList(ErrorDetail.CREATOR);
        }

        public static final Creator<ResponseError> CREATOR = new Creator<ResponseError>() {
            @Override
            public ResponseError createFromParcel(Parcel source) {
                return new ResponseError(source);
            }

            @Override
            public ResponseError[] newArray(int size) {
                return new ResponseError[size];
            }
        };
    }

    /**
     * One entry of the error list. Only code and message have getters, but type and description
     * are still written to and read from the parcel.
     */
    public static class ErrorDetail implements Parcelable {

        @SerializedName("errorType")
        private final String type;
        @SerializedName("errorDescription")
        private final String description;
        @SerializedName("errorCode")
        private final String code;
        @SerializedName("errorMessage")
        private final String message;

        public ErrorDetail() {
            type = null;
            description = null;
            code = null;
            message = null;
        }

        public final String getCode() {
            return code;
        }

        public final String getMessage() {
            return message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads these back in the same order: type, description, code,
            // message.
            dest.writeString(this.type);
            dest.writeString(this.description);
            dest.writeString(this.code);
            dest.writeString(this.message);
        }

        protected ErrorDetail(Parcel in) {
            this.type = in.readString();
            this.description = in.readString();
            this.code = in.readString();
            this.message = in.readString();
        }

        public static final Creator<ErrorDetail> CREATOR = new Creator<ErrorDetail>() {
            @Override
            public ErrorDetail createFromParcel(Parcel source) {
                return new ErrorDetail(source);
            }

            @Override
            public ErrorDetail[] newArray(int size) {
                return new ErrorDetail[size];
            }
        };
    }

    /**
     * Top-level JSON object. Every has query goes through it, so it and its error list must be
     * non-null before any query is made.
     */
    @SerializedName("responseError")
    private final ResponseError responseError;

    public AssistedCheckInErrors() {
        responseError = null;
    }

    /**
     * Builds a new Gson instance on each call. JSON without a responseError key leaves the field
     * null.
     */
    public static AssistedCheckInErrors fromString(String json) {
        return new Gson().fromJson(json, AssistedCheckInErrors.class);
    }

    /**
     * Scans the list in order and stops at the first matching code; an empty list gives false.
     * Each detail's code must be non-null, since equals is called on it. Example: for the codes
     * [PROVIDER_NOT_SUPPORTED, SEGMENT_MISSING_FLIGHT_NUMBER] and the errorCode
     * SEGMENT_MISSING_FLIGHT_NUMBER, it returns true on the second entry.
     */
    private boolean hasError(List<ErrorDetail> errors, String errorCode) {
        for (ErrorDetail errorDetail : errors) {
            if (errorDetail.getCode().equals(errorCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the reference number, flight number or confirmation number code is present;
     * evaluation stops at the first hit.
     */
    public boolean hasBookingInfoError() {
        return hasReferenceNumberError() || hasFlightNumberError() || hasConfirmationNumberError();
    }

    public boolean hasConfirmationNumberError() {
        return hasError(responseError.getErrors(), ERROR_MISSING_CONFIRMATION_NUMBER);
    }

    public boolean hasEmailAddressError() {
        return hasError(responseError.getErrors(), ERROR_TRAVELER_MISSING_EMAIL_ADDRESS);
    }

    public boolean hasFirstNameMissingError() {
        return hasError(responseError.getErrors(), ERROR_TRAVELER_MISSING_FIRST_NAME);
    }

    public boolean hasFlightNumberError() {
        return hasError(responseError.getErrors(), ERROR_MISSING_FLIGHT_NUMBER);
    }

    public boolean hasInvalidJavascriptError() {
        return hasError(responseError.getErrors(), ERROR_INVALID_JAVASCRIPT);
    }

    public boolean hasLastNameMissingError() {
        return hasError(responseError.getErrors(), ERROR_TRAVELER_MISSING_LAST_NAME);
    }

    public boolean hasMiddleNameMissingError() {
        return hasError(responseError.getErrors(), ERROR_TRAVELER_MISSING_MIDDLE_NAME);
    }

    public boolean hasProviderNotSupportedError() {
        return hasError(responseError.getErrors(), ERROR_PROVIDER_NOT_SUPPORTED);
    }

    public boolean hasReferenceNumberError() {
        return hasError(responseError.getErrors(), ERROR_REFERENCE_NUMBER_MISSING);
    }

    /**
     * Unlike hasError, this tests each detail against seven codes: traveler not found, the missing
     * first, middle and last name codes, and the three booking codes. The email, invalid
     * javascript and provider-not-supported codes do not count. Example:
     * [TRAVELER_PROFILE_MISSING_EMAIL_ADDRESS] gives false, and adding NO_TRAVELER_FOUND makes it
     * true.
     */
    public boolean hasSupportedCheckInErrors() {
        for (ErrorDetail errorDetail : responseError.getErrors()) {
            String errorCode = errorDetail.getCode();
            boolean isAnAssistedErrorCode = errorCode.equals(ERROR_NO_TRAVELER_FOUND) ||
                    errorCode.equals(ERROR_TRAVELER_MISSING_FIRST_NAME) ||
                    errorCode.equals(ERROR_TRAVELER_MISSING_MIDDLE_NAME) ||
                    errorCode.equals(ERROR_TRAVELER_MISSING_LAST_NAME) ||
                    errorCode.equals(ERROR_REFERENCE_NUMBER_MISSING) ||
                    errorCode.equals(ERROR_MISSING_FLIGHT_NUMBER) ||
                    errorCode.equals(ERROR_MISSING_CONFIRMATION_NUMBER);
            if (isAnAssistedErrorCode) {
                return true;
            }
        }

        return false;
    }

    /**
     * Combines traveler not found with the three missing-name codes; the email code is not part of
     * this group.
     */
    public boolean hasTravelerInfoError() {
        return hasTravelerNoFoundError() || hasFirstNameMissingError() || hasMiddleNameMissingError() || hasLastNameMissingError();
    }

    public boolean hasTravelerNoFoundError() {
        return hasError(responseError.getErrors(), ERROR_NO_TRAVELER_FOUND);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with ParcelUtils.readParcelable in the Parcel constructor, which uses
        // ResponseError.CREATOR to rebuild the wrapper.
        ParcelUtils.writeParcelable(dest, this.responseError, flags);
    }

    protected AssistedCheckInErrors(Parcel in) {
        this.responseError = ParcelUtils.readParcelable(in, ResponseError.CREATOR);
    }

    public static final Creator<AssistedCheckInErrors> CREATOR = new Creator<AssistedCheckInErrors>() {
        @Override
        public AssistedCheckInErrors createFromParcel(Parcel source) {
            return new AssistedCheckInErrors(source);
        }

        @Override
        public AssistedCheckInErrors[] newArray(int size) {
            return new AssistedCheckInErrors[size];
        }
    };
}
