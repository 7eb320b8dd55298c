/*
 * Unchecked login failure that keeps the form token and uid of the response that caused it. The
 * one-argument constructor takes its message from the response, with HTML converted to plain text.
 */
package com.pelratra.android.core.v.login;

public class LoginException extends RuntimeException {

    private final String formToken;
    private final String uid;

    LoginException(LoginResponse response) {
        this(response.getMessage(), response);
    }

    LoginException(String message, LoginResponse response) {
        super(message);
        this.formToken = response.getFormToken();
        this.uid = response.getUid();
    }

    public String getFormToken() {
        return formToken;
    }

    public String getUid() {
        return uid;
    }
}
