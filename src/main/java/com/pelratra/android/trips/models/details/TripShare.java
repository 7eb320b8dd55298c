/*
 * Describes one person a trip is shared with: a display name, an encoded user id, and flags for
 * account confirmation, being the current user, editor and owner. Gson fills the annotated fields
 * from JSON, while id and tripDetailsId carry no @SerializedName. Parcelling carries the four
 * flags and the two strings in a fixed order.
 */
package com.pelratra.android.trips.models.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public final class TripShare implements Parcelable {

    /**
     * Used by Android to recreate a TripShare from a parcel and to allocate typed arrays when
     * lists or arrays of shares are unparcelled.
     */
    public static final Parcelable.Creator<TripShare> CREATOR = new Parcelable.Creator<TripShare>() {
        @Override
        public TripShare createFromParcel(Parcel source) {
            return new TripShare(source);
        }

        @Override
        public TripShare[] newArray(int size) {
            return new TripShare[size];
        }
    };

    @SerializedName("accountConfirmed")
    private boolean accountConfirmed;

    @SerializedName("currentUser")
    private boolean currentUser;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("editor")
    private boolean editor;

    @SerializedName("encodedUid")
    private String encodedUid;

    /**
     * Not written to the parcel, so an instance rebuilt from a parcel has id 0.
     */
    private long id;

    @SerializedName("owner")
    private boolean owner;

    /**
     * Also not written to the parcel; after unparcelling it is null.
     */
    private String tripDetailsId;

    public String getDisplayName() {
        return displayName;
    }

    public String getEncodedUid() {
        return encodedUid;
    }

    public long getId() {
        return id;
    }

    public String getTripDetailsId() {
        return tripDetailsId;
    }

    public boolean isAccountConfirmed() {
        return accountConfirmed;
    }

    public boolean isCurrentUser() {
        return currentUser;
    }

    public boolean isEditor() {
        return editor;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setAccountConfirmed(boolean accountConfirmed) {
        this.accountConfirmed = accountConfirmed;
    }

    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    public void setEncodedUid(String encodedUid) {
        this.encodedUid = encodedUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setTripDetailsId(String tripDetailsId) {
        this.tripDetailsId = tripDetailsId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order is editor, accountConfirmed, owner, currentUser, displayName, encodedUid; the
        // private constructor reads the same sequence. Any new field must be added at the same
        // position on both sides.
        ParcelUtils.writeBoolean(out, editor);
        ParcelUtils.writeBoolean(out, accountConfirmed);
        ParcelUtils.writeBoolean(out, owner);
        ParcelUtils.writeBoolean(out, currentUser);
        out.writeString(displayName);
        out.writeString(encodedUid);
    }

    public TripShare() {
    }

    private TripShare(Parcel in) {
        editor = ParcelUtils.readBoolean(in);
        accountConfirmed = ParcelUtils.readBoolean(in);
        owner = ParcelUtils.readBoolean(in);
        currentUser = ParcelUtils.readBoolean(in);
        displayName = in.readString();
        encodedUid = in.readString();
    }
}
