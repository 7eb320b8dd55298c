/*
 * Describes one suggested car rental destination city, read by Gson and passed through a Parcel.
 * It holds a low and high price with labels, a currency, an image and pick-up and drop-off
 * timestamps. The timestamps arrive as longs and are converted to LocalDate values in the
 * TimeZones.EASTERN zone on first request. The dates are then cached in transient fields that are
 * not parceled.
 */
package com.pelratra.android.streamingsearch.model.car;

import static com.pelratra.android.core.util.ParcelUtils.readBigDecimal;
import static com.pelratra.android.core.util.ParcelUtils.writeBigDecimal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.time.TimeZones;
import com.pelratra.android.core.time.ZonedDateTimes;

import java.time.LocalDate;

import java.math.BigDecimal;

public class CarSearchTopDestination implements Parcelable {
    @SerializedName("ctid")
    private final String cityId;

    @SerializedName("cityName")
    private final String cityName;

    @SerializedName("cityImageUrl")
    private final String cityImageUrl;

    @SerializedName("lowCostLabel")
    private final String lowCostLabel;

    @SerializedName("highCostLabel")
    private final String highCostLabel;

    @SerializedName("currency")
    private final String currencyCode;

    @SerializedName("lowCostPrice")
    private final BigDecimal lowCostPrice;

    @SerializedName("highCostPrice")
    private final BigDecimal highCostPrice;

    /**
     * Raw value from the "startDate" key, passed to ZonedDateTimes.ofMillisInZone. Only the
     * LocalDate derived from it is exposed.
     */
    @SerializedName("startDate")
    private final long pickupDate;

    @SerializedName("endDate")
    private final long dropoffDate;

    private transient LocalDate computedPickupDate;
    private transient LocalDate computedDropoffDate;

    /**
     * Converts the pick-up timestamp in the fixed TimeZones.EASTERN zone rather than the device
     * zone, so the calendar day does not depend on where the user is. The result is cached after
     * the first call.
     */
    public LocalDate getCheckinDate() {
        if (computedPickupDate == null) {
            computedPickupDate = ZonedDateTimes.ofMillisInZone(pickupDate, TimeZones.EASTERN).toLocalDate();
        }
        return computedPickupDate;
    }

    /**
     * Applies the same conversion and caching to the drop-off timestamp.
     */
    public LocalDate getCheckoutDate() {
        if (computedDropoffDate == null) {
            computedDropoffDate = ZonedDateTimes.ofMillisInZone(dropoffDate, TimeZones.EASTERN).toLocalDate();
        }
        return computedDropoffDate;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityImageUrl() {
        return cityImageUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getHighCostLabel() {
        return highCostLabel;
    }

    public BigDecimal getHighCostPrice() {
        return highCostPrice;
    }

    public String getLowCostLabel() {
        return lowCostLabel;
    }

    public BigDecimal getLowCostPrice() {
        return lowCostPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(cityImageUrl);
        dest.writeString(lowCostLabel);
        dest.writeString(highCostLabel);
        dest.writeString(currencyCode);
        writeBigDecimal(dest, lowCostPrice);
        writeBigDecimal(dest, highCostPrice);
        // Only the raw timestamps are written. The cached LocalDate fields are rebuilt from them
        // after unparceling.
        dest.writeLong(pickupDate);
        dest.writeLong(dropoffDate);
    }

    public static final Parcelable.Creator<CarSearchTopDestination> CREATOR = new Parcelable.Creator<CarSearchTopDestination>() {
        @Override
        public CarSearchTopDestination createFromParcel(Parcel source) {
            return new CarSearchTopDestination(source);
        }

        @Override
        public CarSearchTopDestination[] newArray(int size) {
            return new CarSearchTopDestination[size];
        }
    };

    /**
     * Gson starts from these values and overwrites only the keys present. A missing startDate or
     * endDate therefore stays 0 and is still converted like any other timestamp.
     */
    private CarSearchTopDestination() {
        cityId = null;
        cityName = null;
        cityImageUrl = null;
        lowCostLabel = null;
        highCostLabel = null;
        currencyCode = null;
        lowCostPrice = null;
        highCostPrice = null;
        pickupDate = 0;
        dropoffDate = 0;
    }

    private CarSearchTopDestination(Parcel in) {
        cityId = in.readString();
        cityName = in.readString();
        cityImageUrl = in.readString();
        lowCostLabel = in.readString();
        highCostLabel = in.readString();
        currencyCode = in.readString();
        // readBigDecimal pairs with writeBigDecimal in writeToParcel, and the two prices must stay
        // in the same order in both.
        lowCostPrice = readBigDecimal(in);
        highCostPrice = readBigDecimal(in);
        pickupDate = in.readLong();
        dropoffDate = in.readLong();
    }
}
