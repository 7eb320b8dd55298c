package com.pelratra.android.core.error;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * This class represent the error that may be returned from an HTTP call.
 */
public class ApiErrorResponse {

    private static final Gson GSON = new Gson();

    /**
     * Gson fills these final fields by reflection; the null initializers only satisfy the
     * compiler.
     */
    private static class ErrorItem {
        @SerializedName("errorCode")
        private final String code = null;

        @SerializedName("errorMessage")
        private final String message = null;
    }

    private static class ResponseErrorBody {
        @SerializedName("error")
        private final List<ErrorItem> errors = null;
    }

    @SerializedName("responseError")
    private ResponseErrorBody responseError = null;

    /**
     * Throws for an empty list as well as for several errors; a missing list passes.
     */
    private void assertSingleError() {
        if (responseError != null && responseError.errors != null && responseError.errors.size() != 1) {
            throw new IllegalStateException("# errors = " + responseError.errors.size());
        }
    }

    /**
     * Instances come only from the static factories, through Gson.
     */
    private ApiErrorResponse() {
    }

    public static ApiErrorResponse fromRawBody(String errorBody) {
        return GSON.fromJson(errorBody, ApiErrorResponse.class);
    }

    /**
     * A missing body yields null rather than an empty ApiErrorResponse.
     */
    public static ApiErrorResponse fromResponse(Response response) {
        ResponseBody errorBody = response.errorBody();
        return errorBody == null ? null : GSON.fromJson(errorBody.charStream(), ApiErrorResponse.class);
    }

    /**
     * Returns whether or not the error response contains the provided error code.
     *
     * @param errorCode The error code to look for
     * @return Whether or not the error is present.
     */
    public boolean containsError(String errorCode) {
        if (responseError != null && responseError.errors != null) {
            for (ErrorItem errorItem : responseError.errors) {
                // errorCode must be non-null once any item exists; items with a null code never
                // match.
                if (errorCode.equals(errorItem.code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gets the code corresponding to the single error.
     *
     * @return The code for the single error, or null if there is no error.
     */
    public String getErrorCode() {
        // Throws IllegalStateException unless exactly one error is present or the list is absent.
        assertSingleError();
        return responseError == null || responseError.errors == null ? null : responseError.errors.get(0).code;
    }

    /**
     * Gets the message corresponding to the single error.
     *
     * @return The message for the single error, or null if there is no error.
     */
    public String getErrorMessage() {
        assertSingleError();
        return responseError == null || responseError.errors == null ? null : responseError.errors.get(0).message;
    }

}
