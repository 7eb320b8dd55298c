/*
 * Represents one fee entry: description text plus a link for more information, deserialized by
 * Gson from "description" and "moreInfoUrl". It is parceled as two strings, text then url, and the
 * Parcel constructor reads them back in that order.
 */
package com.pelratra.android.directory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DirectoryAirlineFee implements Parcelable {

    public static final Creator<DirectoryAirlineFee> CREATOR = new Creator<DirectoryAirlineFee>() {
        public DirectoryAirlineFee createFromParcel(Parcel in) {
            return new DirectoryAirlineFee(in);
        }

        public DirectoryAirlineFee[] newArray(int size) {
            return new DirectoryAirlineFee[size];
        }
    };

    @SerializedName("description")
    private final String text;

    @SerializedName("moreInfoUrl")
    private final String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.url);
    }

    /**
     * Gives Gson a no-argument constructor, and deserialized values overwrite these nulls.
     */
    private DirectoryAirlineFee() {
        this.text = null;
        this.url = null;
    }

    private DirectoryAirlineFee(Parcel in) {
        this.text = in.readString();
        this.url = in.readString();
    }

}
