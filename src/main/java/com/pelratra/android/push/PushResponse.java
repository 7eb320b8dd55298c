/*
 * Gson-mapped reply to the push-token update, holding a single success flag that stays false
 * unless the JSON sets it.
 */
package com.pelratra.android.push;

import com.google.gson.annotations.SerializedName;

public final class PushResponse {

    @SerializedName("success")
    private final boolean success;

    public PushResponse() {
        success = false;
    }

    public boolean isSuccess() {
        return success;
    }
}
