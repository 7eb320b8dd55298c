/*
 * Gson-mapped reply to the token conversion call in LoginApi, with a success flag, a token and an
 * email read from the JSON keys named in the annotations.
 */
package com.pelratra.android.core.v.login;

import com.google.gson.annotations.SerializedName;

public class ConvertTokenResponse {

    @SerializedName("success")
    private final boolean successful;

    @SerializedName("token")
    private final String token;

    @SerializedName("email")
    private final String email;

    @SuppressWarnings("unused")
    private ConvertTokenResponse() {
        successful = false;
        token = null;
        email = null;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
