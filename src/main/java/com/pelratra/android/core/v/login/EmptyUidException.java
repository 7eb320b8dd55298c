/*
 * Login failure raised for a response that carries an empty uid.
 */
package com.pelratra.android.core.v.login;

public class EmptyUidException extends LoginException {

    EmptyUidException(LoginResponse response) {
        super("empty uid in login response", response);
    }
}
