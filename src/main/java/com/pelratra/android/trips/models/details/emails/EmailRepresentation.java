/*
 * One alternate form of an email, given by a file name and a MIME type mapped from JSON; the
 * no-arg constructor leaves both null when the keys are missing.
 */
package com.pelratra.android.trips.models.details.emails;

import com.google.gson.annotations.SerializedName;

public class EmailRepresentation {

    @SerializedName("fileName")
    private final String fileName;

    @SerializedName("mimeType")
    private final String mimeType;

    public EmailRepresentation() {
        this.fileName = null;
        this.mimeType = null;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

}
