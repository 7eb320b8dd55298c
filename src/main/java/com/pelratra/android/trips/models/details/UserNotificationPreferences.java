/*
 * Carries a single Gson-mapped flag saying whether notifications are enabled, and moves it across
 * components as a Parcelable with one boolean in the stream.
 */
package com.pelratra.android.trips.models.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class UserNotificationPreferences implements Parcelable {

    public static final Parcelable.Creator<UserNotificationPreferences> CREATOR = new Parcelable.Creator<UserNotificationPreferences>() {
        @Override
        public UserNotificationPreferences createFromParcel(Parcel source) {
            return new UserNotificationPreferences(source);
        }

        @Override
        public UserNotificationPreferences[] newArray(int size) {
            return new UserNotificationPreferences[size];
        }
    };

    @SerializedName("notificationsEnabled")
    private boolean notificationsEnabled;

    /**
     * Public no-arg constructor for JSON mapping and plain creation; the flag starts as false.
     */
    public UserNotificationPreferences() {
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this flag, so the parcel constructor reads exactly one value back.
        ParcelUtils.writeBoolean(dest, this.notificationsEnabled);
    }

    /**
     * Protected rather than private, so a subclass can call it to restore the flag from a parcel.
     */
    protected UserNotificationPreferences(Parcel in) {
        this.notificationsEnabled = ParcelUtils.readBoolean(in);
    }
}
