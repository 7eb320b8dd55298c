/*
 * Base response bean with a success flag, a timestamp and an error message; each of the response
 * classes here extends it.
 */
package com.r9.trips.jsonv2.beans.responses;

import java.io.Serializable;

public class Response implements Serializable {

    public enum FieldName {
        SUCCESS,
        RESPONSE_TIMESTAMP,
        ERROR_MESSAGE,
    }

    protected String errorMessage;
    /**
     * Primitive long, so an unset timestamp reads as 0.
     */
    protected long responseTimestamp;
    /**
     * Defaults to false here; each subclass shown sets it to true in its constructor.
     */
    protected boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getResponseTimestamp() {
        return responseTimestamp;
    }

    public void setResponseTimestamp(long responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
