/*
 * Holds one email address that new trips are shared with, and whether that person can edit. Gson
 * parses it from JSON, and it can be passed between components as a Parcelable.
 */
package com.pelratra.android.trips.models.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public final class NewTripsShare implements Parcelable {

    @SerializedName("emailAddress")
    private final String emailAddress;
    /**
     * True when the share grants editing; false both when JSON says false and when the key is
     * absent.
     */
    @SerializedName("editor")
    private final boolean editor;

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean isEditor() {
        return editor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The address is written before the flag; the Parcel constructor reads in that same order.
        dest.writeString(this.emailAddress);
        ParcelUtils.writeBoolean(dest, this.editor);
    }

    /**
     * Private no-argument constructor that gives Gson a null address and editing off as the
     * starting values.
     */
    private NewTripsShare() {
        emailAddress = null;
        editor = false;
    }

    private NewTripsShare(Parcel in) {
        emailAddress = in.readString();
        editor = ParcelUtils.readBoolean(in);
    }

    public static final Creator<NewTripsShare> CREATOR = new Creator<NewTripsShare>() {

        @Override
        public NewTripsShare createFromParcel(Parcel source) {
            return new NewTripsShare(source);
        }

        @Override
        public NewTripsShare[] newArray(int size) {
            return new NewTripsShare[size];
        }
    };

}
