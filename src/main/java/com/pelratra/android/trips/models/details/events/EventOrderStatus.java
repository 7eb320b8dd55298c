/*
 * Holds an event order's status text plus nine boolean flags, filled by Gson from the annotated
 * JSON keys and carried between Android components as a Parcelable. Callers get getters only, so
 * instances are read-only to them after construction. writeToParcel and the Parcel constructor
 * must visit the fields in the same order: status first, then the flags from success to
 * duplicated.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public final class EventOrderStatus implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel and to size typed arrays;
     * createFromParcel delegates to the Parcel constructor, so it relies on the same field order.
     */
    public static final Parcelable.Creator<EventOrderStatus> CREATOR =
            new Parcelable.Creator<EventOrderStatus>() {
                @Override
                public EventOrderStatus createFromParcel(Parcel source) {
                    return new EventOrderStatus(source);
                }

                @Override
                public EventOrderStatus[] newArray(int size) {
                    return new EventOrderStatus[size];
                }
            };

    /**
     * Raw status text kept beside the flags; no code here derives either one from the other.
     */
    @SerializedName("status")
    private String status;

    /**
     * Each flag is an independent field, and nothing here requires exactly one of them to be true;
     * a JSON key that is absent leaves its flag false.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("failure")
    private boolean failure;

    @SerializedName("processing")
    private boolean processing;

    @SerializedName("notComplete")
    private boolean notComplete;

    @SerializedName("modified")
    private boolean modified;

    @SerializedName("cancelPending")
    private boolean cancelPending;

    @SerializedName("cancelled")
    private boolean cancelled;

    @SerializedName("unknown")
    private boolean unknown;

    @SerializedName("duplicated")
    private boolean duplicated;

    /**
     * Gson can build instances through this no-argument constructor, which leaves every flag false
     * and status null until JSON sets them.
     */
    public EventOrderStatus() {
    }

    public String getStatus() {
        return status;
    }

    public boolean isCancelPending() {
        return cancelPending;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDuplicated() {
        return duplicated;
    }

    public boolean isFailure() {
        return failure;
    }

    public boolean isModified() {
        return modified;
    }

    public boolean isNotComplete() {
        return notComplete;
    }

    public boolean isProcessing() {
        return processing;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isUnknown() {
        return unknown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it at the same position in the Parcel
        // constructor, or every later read shifts onto the wrong field.
        dest.writeString(this.status);
        ParcelUtils.writeBoolean(dest, this.success);
        ParcelUtils.writeBoolean(dest, this.failure);
        ParcelUtils.writeBoolean(dest, this.processing);
        ParcelUtils.writeBoolean(dest, this.notComplete);
        ParcelUtils.writeBoolean(dest, this.modified);
        ParcelUtils.writeBoolean(dest, this.cancelPending);
        ParcelUtils.writeBoolean(dest, this.cancelled);
        ParcelUtils.writeBoolean(dest, this.unknown);
        ParcelUtils.writeBoolean(dest, this.duplicated);
    }

    /**
     * Reads in exactly writeToParcel's order, so the tenth value read lands in duplicated.
     */
    public EventOrderStatus(Parcel in) {
        this.status = in.readString();
        this.success = ParcelUtils.readBoolean(in);
        this.failure = ParcelUtils.readBoolean(in);
        this.processing = ParcelUtils.readBoolean(in);
        this.notComplete = ParcelUtils.readBoolean(in);
        this.modified = ParcelUtils.readBoolean(in);
        this.cancelPending = ParcelUtils.readBoolean(in);
        this.cancelled = ParcelUtils.readBoolean(in);
        this.unknown = ParcelUtils.readBoolean(in);
        this.duplicated = ParcelUtils.readBoolean(in);
    }
}
