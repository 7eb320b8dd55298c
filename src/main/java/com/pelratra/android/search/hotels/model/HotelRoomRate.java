/*
 * Describes one room rate of a provider's offer: price strings from JSON, room type data and a
 * description. It implements PriceBreakdown, so its base and total prices can be compared by
 * display price like any other breakdown. Prices are parsed on first access, rounded up to two
 * places and cached in transient fields. Only the JSON fields are parceled.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.core.util.ParcelUtils;

import java.math.BigDecimal;

public final class HotelRoomRate implements Parcelable, PriceBreakdown {

    public static final Creator<HotelRoomRate> CREATOR = new Creator<HotelRoomRate>() {
        public HotelRoomRate createFromParcel(Parcel in) {
            return new HotelRoomRate(in);
        }

        public HotelRoomRate[] newArray(int size) {
            return new HotelRoomRate[size];
        }
    };

    /**
     * The total price is written and read before the base price in the parcel, the reverse of the
     * getter pairing; the order in writeToParcel and the Parcel constructor must stay the same.
     */
    @SerializedName("price")
    private final String totalPriceString;
    private transient BigDecimal totalPrice;

    @SerializedName("baseprice")
    private final String basePriceString;
    private transient BigDecimal basePrice;

    @SerializedName("roomTypeData")
    private final HotelRoomTypeData roomTypeData;

    @SerializedName("description")
    private final String description;

    /**
     * Null when the JSON had no base price. Otherwise it is parsed once and scaled to two places
     * with ROUND_UP, so "99.001" becomes 99.01. A string that does not parse throws
     * NumberFormatException each time it is called.
     */
    @Override
    public BigDecimal getBasePrice() {
        if (basePriceString == null) {
            return null;
        }
        if (basePrice == null) {
            basePrice = new BigDecimal(basePriceString).setScale(2, BigDecimal.ROUND_UP);
        }
        return basePrice;
    }

    public String getDescription() {
        return description;
    }

    public HotelRoomTypeData getRoomTypeData() {
        return roomTypeData;
    }

    @Override
    public BigDecimal getTotalPrice() {
        if (totalPriceString == null) {
            return null;
        }
        if (totalPrice == null) {
            totalPrice = new BigDecimal(totalPriceString).setScale(2, BigDecimal.ROUND_UP);
        }
        return totalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The caches are not written; after unparceling they are rebuilt from the strings on the next
     * getter call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalPriceString);
        dest.writeString(basePriceString);
        ParcelUtils.writeParcelable(dest, roomTypeData, flags);
        dest.writeString(description);
    }

    /**
     * Lets Gson create an instance and then set the final fields reflectively; fields absent from
     * the JSON stay null.
     */
    private HotelRoomRate() {
        totalPriceString = null;
        basePriceString = null;
        roomTypeData = null;
        description = null;
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    private HotelRoomRate(Parcel in) {
        totalPriceString = in.readString();
        basePriceString = in.readString();
        roomTypeData = ParcelUtils.readParcelable(in, HotelRoomTypeData.CREATOR);
        description = in.readString();
    }
}
