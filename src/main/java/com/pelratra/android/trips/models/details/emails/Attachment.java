/*
 * Describes one email attachment as mapped by Gson: its number, display name, file name and MIME
 * type, plus a check for whether the type names PDF.
 */
package com.pelratra.android.trips.models.details.emails;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class Attachment {

    private static final String PDF = "pdf";

    @SerializedName("attachmentNumber")
    private final long attachmentNumber;

    @SerializedName("displayName")
    private final String displayName;

    @SerializedName("fileName")
    private final String fileName;

    @SerializedName("mimeType")
    private final String mimeType;

    /**
     * Gson uses this constructor, so keys absent from the JSON leave the fields null or 0.
     */
    public Attachment() {
        fileName = null;
        mimeType = null;
        attachmentNumber = 0;
        displayName = null;
    }

    public long getAttachmentNumber() {
        return attachmentNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isPdf() {
        // A null MIME type gives false; otherwise the type is lower-cased in the default locale
        // and searched for "pdf", so "application/PDF" gives true.
        return mimeType != null && mimeType.toLowerCase(Locale.getDefault()).contains(PDF);
    }

    protected Attachment(Parcel in) {
        this.fileName = in.readString();
        this.mimeType = in.readString();
        this.attachmentNumber = in.readLong();
        this.displayName = in.readString();
    }

}
