/*
 * Holds three Gson-mapped boolean flags (editor, friend, owner) read from a trip details payload,
 * and moves them between Android components as a Parcelable. The flags are written to and read
 * from the parcel in one fixed order.
 */
package com.pelratra.android.trips.models.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public final class Permissions implements Parcelable {

    /**
     * Android calls this to rebuild a Permissions from a parcel; it passes the parcel to the
     * private constructor, which reads the fields back.
     */
    public static final Parcelable.Creator<Permissions> CREATOR = new Parcelable.Creator<Permissions>() {
        @Override
        public Permissions createFromParcel(Parcel source) {
            return new Permissions(source);
        }

        @Override
        public Permissions[] newArray(int size) {
            return new Permissions[size];
        }
    };

    @SerializedName("editor")
    private boolean editor;

    @SerializedName("friend")
    private boolean friend;

    @SerializedName("owner")
    private boolean owner;

    public boolean isEditor() {
        return editor;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order owner, friend, editor must match the reads in the private constructor;
        // reordering either side silently swaps flags.
        ParcelUtils.writeBoolean(dest, owner);
        ParcelUtils.writeBoolean(dest, friend);
        ParcelUtils.writeBoolean(dest, editor);
    }

    public Permissions() {
    }

    private Permissions(Parcel in) {
        owner = ParcelUtils.readBoolean(in);
        friend = ParcelUtils.readBoolean(in);
        editor = ParcelUtils.readBoolean(in);
    }
}
