/*
 * Parcelable result carried in trip refresh broadcasts: a success flag plus an optional string
 * payload, which TripRefreshBroadcaster fills with error text or a response string.
 */
package com.pelratra.android.trips.common.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;

/**
 * This class represents a response from data loading in {@link TripsRefreshService}.
 */
public class TripsRefreshResponse implements Parcelable {
    public static final Parcelable.Creator<TripsRefreshResponse> CREATOR = new Parcelable.Creator<TripsRefreshResponse>() {
        @Override
        public TripsRefreshResponse createFromParcel(Parcel source) {
            return new TripsRefreshResponse(source);
        }

        @Override
        public TripsRefreshResponse[] newArray(int size) {
            return new TripsRefreshResponse[size];
        }
    };
    /**
     * Null when the one-argument constructor is used; Parcel's writeString and readString preserve
     * that null across parceling.
     */
    private final String payload;
    private final boolean success;


    public TripsRefreshResponse(boolean success) {
        this.payload = null;
        this.success = success;
    }

    public String getPayload() {
        return payload;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written payload first, then success, and the Parcel constructor reads them
        // back in that same order.
        dest.writeString(payload);
        ParcelUtils.writeBoolean(dest, success);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TripsRefreshResponse(String payload, boolean success) {
        this.payload = payload;
        this.success = success;
    }

    protected TripsRefreshResponse(Parcel in) {
        this.payload = in.readString();
        this.success = ParcelUtils.readBoolean(in);
    }
}
