/*
 * Holds room and guest counts for a history hotel search as read by Gson, and parcels them. Adults
 * and children are boxed Integers so an omitted JSON value stays null, which lets callers fall
 * back to the guest total or zero.
 */
package com.pelratra.android.account.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoryHotelSearchOptions implements Parcelable {

    @SerializedName("guests")
    private final int guestsCount;
    @SerializedName("rooms")
    private final int roomsCount;
    @SerializedName("adults")
    private final Integer adultsCount;
    @SerializedName("children")
    private final Integer childrenCount;
    @SerializedName("childAges")
    private List<String> childAges;

    public Integer getAdultsCount() {
        return adultsCount;
    }

    /**
     * A missing list yields a fresh empty list; otherwise the stored list itself is returned.
     */
    public List<String> getChildAges() {
        return childAges == null ? new ArrayList<>() : childAges;
    }

    public Integer getChildrenCount() {
        return childrenCount;
    }

    public int getGuestsCount() {
        return guestsCount;
    }

    public int getRoomsCount() {
        return roomsCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: rooms, guests, adults, children, then child
     * ages. Note that rooms are written before guests even though the fields are declared the
     * other way round.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomsCount);
        dest.writeInt(guestsCount);
        ParcelUtils.writeInteger(dest, adultsCount);
        ParcelUtils.writeInteger(dest, childrenCount);
        dest.writeStringList(childAges);
    }

    public static final Creator<AccountHistoryHotelSearchOptions> CREATOR = new Creator<AccountHistoryHotelSearchOptions>() {
        public AccountHistoryHotelSearchOptions createFromParcel(Parcel source) {
            return new AccountHistoryHotelSearchOptions(source);
        }

        public AccountHistoryHotelSearchOptions[] newArray(int size) {
            return new AccountHistoryHotelSearchOptions[size];
        }
    };

    private AccountHistoryHotelSearchOptions(Parcel in) {
        roomsCount = in.readInt();
        guestsCount = in.readInt();
        adultsCount = ParcelUtils.readInteger(in);
        childrenCount = ParcelUtils.readInteger(in);
        childAges = in.createStringArrayList();
    }
}
