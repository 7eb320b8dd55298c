/*
 * Holds one phone number that can receive alerts, with an optional nickname, enabled and confirmed
 * flags, and a notification type. Gson fills it from JSON, and it travels between components as a
 * Parcelable.
 */
package com.pelratra.android.trips.models.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public final class AlertPhoneNumber implements Parcelable {

    /**
     * The fields are final, so in this code only the constructors assign them. JSON parsing sets
     * them reflectively.
     */
    @SerializedName("phoneNumber")
    private final String phoneNumber;
    @SerializedName("nickname")
    private final String nickname;
    @SerializedName("enabled")
    private final boolean enabled;
    @SerializedName("confirmed")
    private final boolean confirmed;
    @SerializedName("notificationType")
    private final PreferenceType notificationType;

    public String getNickname() {
        return nickname;
    }

    public PreferenceType getNotificationType() {
        return notificationType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is two strings, two booleans, then the enum. enabled is written before confirmed. Both
     * are booleans, so swapping them here or in the reader would quietly swap the two flags
     * instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNumber);
        dest.writeString(this.nickname);
        ParcelUtils.writeBoolean(dest, this.enabled);
        ParcelUtils.writeBoolean(dest, this.confirmed);
        ParcelUtils.writeEnum(dest, this.notificationType);
    }

    /**
     * Private, so other code cannot create an empty instance. Gson can still call a private
     * no-argument constructor before assigning parsed values.
     */
    private AlertPhoneNumber() {
        phoneNumber = null;
        nickname = null;
        enabled = false;
        confirmed = false;
        notificationType = null;
    }

    /**
     * Mirrors writeToParcel field for field: phone number, nickname, enabled, confirmed, type.
     */
    private AlertPhoneNumber(Parcel in) {
        phoneNumber = in.readString();
        nickname = in.readString();
        enabled = ParcelUtils.readBoolean(in);
        confirmed = ParcelUtils.readBoolean(in);
        notificationType = ParcelUtils.readEnum(in, PreferenceType.class);
    }

    /**
     * Android looks up this static CREATOR field by name when unmarshalling, including inside the
     * typed lists of FlightStatusAlertsResponse.
     */
    public static final Creator<AlertPhoneNumber> CREATOR = new Creator<AlertPhoneNumber>() {

        @Override
        public AlertPhoneNumber createFromParcel(Parcel source) {
            return new AlertPhoneNumber(source);
        }

        @Override
        public AlertPhoneNumber[] newArray(int size) {
            return new AlertPhoneNumber[size];
        }
    };

}
