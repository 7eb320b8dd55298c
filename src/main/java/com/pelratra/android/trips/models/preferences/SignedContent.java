/*
 * Holds an encoded content string and its signature, filled by Gson from the two keys; no
 * accessors are defined here.
 */
package com.pelratra.android.trips.models.preferences;

import com.google.gson.annotations.SerializedName;

public class SignedContent {

    @SerializedName("encodedContent")
    private final String encodedContent = null;

    @SerializedName("signature")
    private final String signature = null;

    private SignedContent() {

    }
}
