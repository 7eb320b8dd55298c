/*
 * Unchecked exception that carries a message, a flag telling callers whether to log the user out,
 * and the API response that caused it, which getResponseJson turns back into JSON with Gson.
 */
package com.pelratra.android.core.session;

import com.google.gson.Gson;

@SuppressWarnings("WeakerAccess")
public class SessionException extends RuntimeException {
    /**
     * Being transient, the response is left out when the exception is serialized.
     */
    private final transient Object apiResponse;
    private final boolean shouldLogUserOut;

    public SessionException(String message, boolean shouldLogUserOut, Object apiResponse) {
        super(message);
        this.shouldLogUserOut = shouldLogUserOut;
        this.apiResponse = apiResponse;
    }

    public String getResponseJson() {
        Gson gson = new Gson();
        return gson.toJson(apiResponse);
    }

    public boolean shouldLogUserOut() {
        return shouldLogUserOut;
    }
}
