/*
 * Login failure whose message includes the parsed status of the response.
 */
package com.pelratra.android.core.v.login;

public class InvalidStatusException extends LoginException {

    InvalidStatusException(LoginResponse response) {
        super("Invalid login response status: " + response.getStatus(), response);
    }
}
