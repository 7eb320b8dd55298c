/*
 * Describes one leg of a car search, read from JSON or a Parcel: a location, a date string, an
 * hour and an expired flag. getDate and getTime turn the raw values into java.time objects on
 * first use. They cache the results in transient fields, which are neither parcelled nor
 * serialized by Gson.
 */
package com.pelratra.android.account.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDate;
import java.time.LocalTime;

@SuppressWarnings("WeakerAccess")
public class AccountHistoryCarSearchLocation implements Parcelable {

    public static final Parcelable.Creator<AccountHistoryCarSearchLocation> CREATOR = new Parcelable.Creator<AccountHistoryCarSearchLocation>() {
        @Override
        public AccountHistoryCarSearchLocation createFromParcel(Parcel parcel) {
            return new AccountHistoryCarSearchLocation(parcel);
        }

        @Override
        public AccountHistoryCarSearchLocation[] newArray(int size) {
            return new AccountHistoryCarSearchLocation[size];
        }
    };

    @SerializedName("location")
    private final AccountHistoryLocation location;

    @SerializedName("date")
    private final String datestamp;

    @SerializedName("hour")
    private final int hourOfDay;

    @SerializedName("expired")
    private final boolean isExpired;

    private transient LocalDate date;
    private transient LocalTime time;

    @Override
    public int describeContents() {
        return 0;
    }

    public LocalDate getDate() {
        // Parses datestamp with DateStrings only while no cached date exists; later calls return
        // the cached value.
        if (date == null) {
            date = DateStrings.fromString(datestamp);
        }
        return date;
    }

    public AccountHistoryLocation getLocation() {
        return location;
    }

    public LocalTime getTime() {
        if (time == null) {
            // Only the hour is stored, so the minutes are always zero: hourOfDay 14 gives 14:00.
            // LocalTime.of throws for hours outside 0 to 23.
            time = LocalTime.of(hourOfDay, 0);
        }
        return time;
    }

    public boolean isExpired() {
        return isExpired;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeParcelable(parcel, location, flags);
        parcel.writeString(datestamp);
        parcel.writeInt(hourOfDay);
        ParcelUtils.writeBoolean(parcel, isExpired);
    }

    /**
     * Gives Gson defaults, which it then overwrites from the JSON keys by reflection, final fields
     * included.
     */
    public AccountHistoryCarSearchLocation() {
        this.location = null;
        this.datestamp = null;
        this.hourOfDay = 0;
        this.isExpired = false;
    }

    /**
     * Reads in the order writeToParcel writes: location, datestamp, hour, expired flag.
     */
    private AccountHistoryCarSearchLocation(Parcel in) {
        this.location = ParcelUtils.readParcelable(in, AccountHistoryLocation.CREATOR);
        this.datestamp = in.readString();
        this.hourOfDay = in.readInt();
        this.isExpired = ParcelUtils.readBoolean(in);
    }
}
