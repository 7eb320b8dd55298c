/*
 * Holds one flexible-date price entry: an optional price, its display text, depart and return
 * values, and a colour code from JSON. PriceType maps that code to a colour resource. getType
 * resolves it lazily and caches it in a transient field. The cache is never parceled, but
 * priceCode is, so an unparceled copy resolves the same type on first use.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;

public class FlexDatesPrice implements Parcelable {
    public enum PriceType {
        HIGHEST("highest", R.color.buzzHigh),
        SECOND_HIGHEST("secondHighest", R.color.buzzHigh),
        LOWEST("lowest", R.color.buzzLow),
        SECOND_LOWEST("secondLowest", R.color.buzzLow),
        MEAN("mean", R.color.buzzMedium),
        UNKNOWN("", R.color.buzzMedium);

        private final String code;
        private final int colorResourceId;

        PriceType(String code, int colorResourceId) {
            this.code = code;
            this.colorResourceId = colorResourceId;
        }

        /**
         * Scans the constants in declaration order. For example, "secondLowest" gives
         * SECOND_LOWEST, which uses buzzLow. A null or unrecognised code gives UNKNOWN, because
         * equals is called on the constant's code.
         */
        public static PriceType fromCode(String code) {
            for (PriceType priceType : PriceType.values()) {
                if (priceType.code.equals(code)) {
                    return priceType;
                }
            }
            return PriceType.UNKNOWN;
        }

        public int getColorResourceId() {
            return colorResourceId;
        }
    }

    public static final Parcelable.Creator<FlexDatesPrice> CREATOR = new Parcelable.Creator<FlexDatesPrice>() {
        @Override
        public FlexDatesPrice createFromParcel(Parcel source) {
            return new FlexDatesPrice(source);
        }

        @Override
        public FlexDatesPrice[] newArray(int size) {
            return new FlexDatesPrice[size];
        }
    };

    /**
     * An Integer rather than int, so a missing price stays null; isEnabled depends on that.
     */
    @SerializedName("price")
    private final Integer price;

    @SerializedName("priceDisplay")
    private final String priceDisplay;

    @SerializedName("departValue")
    private final String departValue;

    @SerializedName("returnValue")
    private final String returnValue;

    @SerializedName("color")
    private final String priceCode;

    /**
     * Transient keeps this cache out of Gson. Null means not yet resolved.
     */
    private transient PriceType type;

    public String getDepartValue() {
        return departValue;
    }

    public Integer getPrice() {
        return price;
    }

    /**
     * Never returns null, so callers can show the result directly.
     */
    public String getPriceDisplay() {
        return priceDisplay == null ? "" : priceDisplay;
    }

    public String getReturnValue() {
        return returnValue;
    }

    /**
     * The first call resolves and stores the type; later calls reuse it.
     */
    public PriceType getType() {
        if (type == null) {
            type = PriceType.fromCode(priceCode);
        }
        return type;
    }

    /**
     * Enabled depends only on the price being present, whatever priceDisplay holds.
     */
    public boolean isEnabled() {
        return getPrice() != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // price is a nullable Integer, so it goes through the ParcelUtils helper. The Parcel
        // constructor reads the five values back in this same order.
        ParcelUtils.writeInteger(dest, price);

        dest.writeString(priceDisplay);
        dest.writeString(departValue);
        dest.writeString(returnValue);
        dest.writeString(priceCode);
    }

    @SuppressWarnings("unused")
    private FlexDatesPrice() {
        price = null;
        priceDisplay = null;
        departValue = null;
        returnValue = null;
        priceCode = null;
    }

    private FlexDatesPrice(Parcel in) {
        price = ParcelUtils.readInteger(in);

        priceDisplay = in.readString();
        departValue = in.readString();
        returnValue = in.readString();
        priceCode = in.readString();
    }
}
