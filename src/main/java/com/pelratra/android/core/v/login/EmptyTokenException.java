/*
 * Login failure raised for a response that carries an empty token.
 */
package com.pelratra.android.core.v.login;

public class EmptyTokenException extends LoginException {

    EmptyTokenException(LoginResponse response) {
        super("empty token on login", response);
    }
}
