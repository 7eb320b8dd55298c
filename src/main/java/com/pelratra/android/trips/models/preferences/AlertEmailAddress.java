/*
 * Holds one email address that can receive alerts, with an enabled flag and a notification type.
 * Gson reads it from JSON, and it is passed between components as a Parcelable.
 */
package com.pelratra.android.trips.models.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public final class AlertEmailAddress implements Parcelable {

    /**
     * The fields are final, so in this code only the constructors assign them. Gson sets them
     * reflectively when parsing.
     */
    @SerializedName("emailAddress")
    private final String emailAddress;
    @SerializedName("enabled")
    private final boolean enabled;
    @SerializedName("notificationType")
    private final PreferenceType notificationType;

    public String getEmailAddress() {
        return emailAddress;
    }

    public PreferenceType getNotificationType() {
        return notificationType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is string, boolean, enum. The Parcel constructor reads them back in the same order, so
     * any change must be made in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emailAddress);
        ParcelUtils.writeBoolean(dest, this.enabled);
        ParcelUtils.writeEnum(dest, this.notificationType);
    }

    /**
     * Starting state of null address, disabled and no type. It stays that way unless Gson assigns
     * parsed values afterwards.
     */
    public AlertEmailAddress() {
        emailAddress = null;
        enabled = false;
        notificationType = null;
    }

    private AlertEmailAddress(Parcel in) {
        emailAddress = in.readString();
        enabled = ParcelUtils.readBoolean(in);
        notificationType = ParcelUtils.readEnum(in, PreferenceType.class);
    }

    public static final Creator<AlertEmailAddress> CREATOR = new Creator<AlertEmailAddress>() {

        @Override
        public AlertEmailAddress createFromParcel(Parcel source) {
            return new AlertEmailAddress(source);
        }

        @Override
        public AlertEmailAddress[] newArray(int size) {
            return new AlertEmailAddress[size];
        }
    };

}
