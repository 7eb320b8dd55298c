/*
 * Holds the identifier, display name and profile link of a shared-trip recipient; Gson fills it
 * from the annotated keys, and it is copied through a Parcel as three strings.
 */
package com.pelratra.android.trips.models.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A model containing profile information for the recipient of a shared trip.
 */
public class TripSharingRecipient implements Parcelable {

    /**
     * Rebuilds a recipient from a Parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<TripSharingRecipient> CREATOR = new Parcelable.Creator<TripSharingRecipient>() {
        @Override
        public TripSharingRecipient createFromParcel(Parcel parcel) {
            return new TripSharingRecipient(parcel);
        }

        @Override
        public TripSharingRecipient[] newArray(int size) {
            return new TripSharingRecipient[size];
        }
    };
    @SerializedName("encodedUid")
    private final String encodedUid;
    @SerializedName("displayName")
    private final String displayName;
    @SerializedName("profileUrl")
    private final String profileUrl;

    public String getDisplayName() {
        return displayName;
    }

    public String getEncodedUid() {
        return encodedUid;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written as encodedUid, displayName, profileUrl, and the Parcel
        // constructor reads them in the same order; a null string survives the round trip as null.
        dest.writeString(encodedUid);
        dest.writeString(displayName);
        dest.writeString(profileUrl);
    }

    private TripSharingRecipient(Parcel parcel) {
        encodedUid = parcel.readString();
        displayName = parcel.readString();
        profileUrl = parcel.readString();
    }

    /**
     * Public no-argument constructor for Gson; all three fields start null.
     */
    public TripSharingRecipient() {
        encodedUid = null;
        displayName = null;
        profileUrl = null;
    }
}
