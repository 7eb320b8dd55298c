/*
 * Holds the success flag and error text returned after asking for a confirmation email to be sent
 * again; Gson reads it from JSON, and it can be passed through a Parcel.
 */
package com.pelratra.android.trips.models.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

/**
 * A model representing the information sent back when a request to re-send a confirmation email occurs.
 */
public class ResendConfirmationEmailResponse implements Parcelable {

    /**
     * Rebuilds instances from a Parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ResendConfirmationEmailResponse> CREATOR = new Parcelable.Creator<ResendConfirmationEmailResponse>() {
        @Override
        public ResendConfirmationEmailResponse createFromParcel(Parcel parcel) {
            return new ResendConfirmationEmailResponse(parcel);
        }

        @Override
        public ResendConfirmationEmailResponse[] newArray(int size) {
            return new ResendConfirmationEmailResponse[size];
        }
    };
    @SerializedName("success")
    private final boolean success;
    @SerializedName("error")
    private final String error;

    public String getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written before the string, and the Parcel constructor reads them in that
        // order.
        ParcelUtils.writeBoolean(dest, success);
        dest.writeString(error);
    }

    /**
     * Private no-argument constructor for Gson; success defaults to false and error to null when
     * the JSON lacks those keys.
     */
    private ResendConfirmationEmailResponse() {
        success = false;
        error = null;
    }

    private ResendConfirmationEmailResponse(Parcel parcel) {
        success = ParcelUtils.readBoolean(parcel);
        error = parcel.readString();
    }
}
