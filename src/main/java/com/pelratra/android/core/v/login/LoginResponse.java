/*
 * Gson-mapped login reply. The raw status code and message key are turned into LoginStatus and
 * RedirectMessage on first access and cached in transient fields, which keeps them out of
 * serialization.
 */
package com.pelratra.android.core.v.login;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.StringUtils;

public class LoginResponse {

    @SerializedName("status")
    private final int statusCode;

    @SerializedName("message")
    private final String message;

    @SerializedName("formToken")
    private final String formToken;

    @SerializedName("uid")
    private final String uid;

    private transient LoginStatus status;
    private transient RedirectMessage redirectMessage;

    @SuppressWarnings("unused")
    public LoginResponse() {
        statusCode = 0;
        message = null;
        formToken = null;
        uid = null;
        status = null;
        redirectMessage = null;
    }

    public String getFormToken() {
        return formToken;
    }

    public String getMessage() {
        // Converts the message from HTML to plain text on every call. A null message is returned
        // as null.
        return message == null ? null : StringUtils.fromHtml(message).toString();
    }

    public RedirectMessage getRedirectMessage() {
        // The message is parsed only for REDIRECT status, and null is returned for any other
        // status. An unknown or null key throws from fromMessageKey without caching anything, so
        // the next call tries again.
        if (redirectMessage == null && getStatus() == LoginStatus.REDIRECT) {
            redirectMessage = RedirectMessage.fromMessageKey(message);
        }
        return redirectMessage;
    }

    public LoginStatus getStatus() {
        // An unrecognised code throws IllegalArgumentException on every call, because nothing is
        // cached in that case.
        if (status == null) {
            status = LoginStatus.fromStatusCode(statusCode);
        }
        return status;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Prints the cached status and redirect fields as they are, so both show null until their
        // getters have run.
        return "LoginResponse{" +
                "statusCode=" + statusCode +
                ", message='" + message + '\'' +
                ", formToken='" + formToken + '\'' +
                ", uid='" + uid + '\'' +
                ", status=" + status +
                ", redirectMessage=" + redirectMessage +
                '}';
    }
}
