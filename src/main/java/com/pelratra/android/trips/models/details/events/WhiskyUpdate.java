/*
 * Holds update status for an event: whether an update is supported, whether one happened, and
 * when. There are no setters, so values come only from Gson, using the serialized names, or from a
 * Parcel.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public final class WhiskyUpdate implements Parcelable {

    @SerializedName("updateSupported")
    private boolean updateSupported;

    @SerializedName("updated")
    private boolean updated;

    /**
     * Stays 0 when Gson's input has no value for this name.
     */
    @SerializedName("updatedDateTimestamp")
    private long updatedDateTimestamp;

    public long getUpdatedDateTimestamp() {
        return updatedDateTimestamp;
    }

    public boolean isUpdateSupported() {
        return updateSupported;
    }

    public boolean isUpdated() {
        return updated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two booleans go through ParcelUtils helpers, and the constructor reads them back
        // with the matching helpers in the same order, before the timestamp.
        ParcelUtils.writeBoolean(dest, updateSupported);
        ParcelUtils.writeBoolean(dest, updated);
        dest.writeLong(updatedDateTimestamp);
    }

    public WhiskyUpdate() {
    }

    private WhiskyUpdate(Parcel in) {
        updateSupported = ParcelUtils.readBoolean(in);
        updated = ParcelUtils.readBoolean(in);
        updatedDateTimestamp = in.readLong();
    }

    public static final Parcelable.Creator<WhiskyUpdate> CREATOR = new Parcelable.Creator<WhiskyUpdate>() {
        @Override
        public WhiskyUpdate createFromParcel(Parcel source) {
            return new WhiskyUpdate(source);
        }

        @Override
        public WhiskyUpdate[] newArray(int size) {
            return new WhiskyUpdate[size];
        }
    };
}
