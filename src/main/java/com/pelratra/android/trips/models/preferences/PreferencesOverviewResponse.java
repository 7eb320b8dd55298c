/*
 * Wraps a PreferencesOverview inside the shared TripsResponse envelope; Gson fills it from the
 * "overview" key, and it is copied through a Parcel after the base class's own fields.
 */
package com.pelratra.android.trips.models.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.models.base.TripsResponse;

/**
 * Contains a PreferencesOverview.
 */
public class PreferencesOverviewResponse extends TripsResponse implements Parcelable {

    public static final Creator<PreferencesOverviewResponse> CREATOR = new Creator<PreferencesOverviewResponse>() {
        @Override
        public PreferencesOverviewResponse createFromParcel(Parcel in) {
            return new PreferencesOverviewResponse(in);
        }

        @Override
        public PreferencesOverviewResponse[] newArray(int size) {
            return new PreferencesOverviewResponse[size];
        }
    };
    @SerializedName("overview")
    private final PreferencesOverview overview;

    /**
     * No-argument constructor for Gson and subclasses; overview stays null until deserialization
     * sets it.
     */
    protected PreferencesOverviewResponse() {
        overview = null;
    }

    public PreferencesOverview getOverview() {
        return overview;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so the Parcel constructor can call super(in) before reading the
        // overview; keeping the same order on both sides keeps the stream aligned.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, overview, flags);
    }

    protected PreferencesOverviewResponse(Parcel in) {
        super(in);
        overview = ParcelUtils.readParcelable(in, PreferencesOverview.CREATOR);
    }
}
