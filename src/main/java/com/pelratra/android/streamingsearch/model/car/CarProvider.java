/*
 * Represents one provider's offer for a car result. It adds base and total prices, fees, checkout
 * and mobile-rate flags, fuel policy, policy overview and score to StreamingProvider, and Gson
 * fills these from the annotated JSON keys. The preferred-price methods delegate to the
 * CarsPriceOption read from AppSettings at call time, so the same provider can yield different
 * prices depending on that setting and the night count passed in. Parcelling writes the superclass
 * part first and then these fields, and the Parcel constructor reads them back in the same order.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.content.Context;
import android.os.Parcel;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.gson.JsonStringAdapter;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.streamingsearch.model.StreamingProvider;

import java.math.BigDecimal;
import java.util.List;

public class CarProvider extends StreamingProvider {

    public static final Creator<CarProvider> CREATOR = new Creator<CarProvider>() {
        @Override
        public CarProvider createFromParcel(Parcel source) {
            return new CarProvider(source);
        }

        @Override
        public CarProvider[] newArray(int size) {
            return new CarProvider[size];
        }
    };

    @SerializedName("basePrice")
    private final BigDecimal basePrice;
    @SerializedName("totalPrice")
    private final BigDecimal totalPrice;
    @SerializedName("providerCode")
    private final String providerCode;
    @SerializedName("fees")
    private final List<CarProviderFee> fees;
    /**
     * The JSON "checkoutProvider" flag is stored here and reported through the isWhisky override.
     */
    @SerializedName("checkoutProvider")
    private final boolean whisky;
    @SerializedName("isMobileRate")
    private final boolean mobileRate;
    @SerializedName("fuelPolicy")
    private final CarFuelPolicy fuelPolicy;
    /**
     * bobinfo is read through JsonStringAdapter instead of Gson's default handling before being
     * kept as a String.
     */
    @JsonAdapter(JsonStringAdapter.class)
    @SerializedName("bobinfo")
    private final String bobInfo;
    @SerializedName("policyOverview")
    private final CarPolicyOverview policyOverview;
    @SerializedName("carScore")
    private final CarScore carScore;

    @Override
    public BigDecimal getBasePrice() {
        return basePrice;
    }

    public String getBobInfo() {
        return bobInfo;
    }

    public CarScore getCarScore() {
        return carScore;
    }

    public List<CarProviderFee> getFees() {
        return fees;
    }

    public CarFuelPolicy getFuelPolicy() {
        return fuelPolicy;
    }

    public CarPolicyOverview getPolicyOverview() {
        return policyOverview;
    }

    public String getPreferredDisplayPrice(Context context, int night) {
        // Formats a rounded price with the provider's currency code and the given night count,
        // using whichever price option is currently selected.
        return AppSettings.getCarsPriceOption().getRoundedDisplayPrice(context, this, getCurrencyCode(), night);
    }

    public BigDecimal getPreferredPrice(int night) {
        // Returns the unformatted BigDecimal for the currently selected price option. Changing
        // that setting changes the result for the same provider and night count.
        return AppSettings.getCarsPriceOption().getDisplayPrice(this, night);
    }

    @Override
    public String getProviderCode() {
        return providerCode;
    }

    @Override
    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public boolean isMobileRate() {
        return mobileRate;
    }

    @Override
    public boolean isWhisky() {
        return whisky;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields come first, then these in a fixed order. The booleans go through
        // ParcelUtils.writeBoolean and must be read back with ParcelUtils.readBoolean.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeBigDecimal(dest, basePrice);
        ParcelUtils.writeBigDecimal(dest, totalPrice);
        dest.writeString(providerCode);
        dest.writeTypedList(fees);
        ParcelUtils.writeBoolean(dest, whisky);
        ParcelUtils.writeBoolean(dest, mobileRate);
        ParcelUtils.writeParcelable(dest, fuelPolicy, flags);
        dest.writeString(bobInfo);
        ParcelUtils.writeParcelable(dest, policyOverview, flags);
        ParcelUtils.writeParcelable(dest, carScore, flags);
    }

    /**
     * A no-arg constructor Gson can use. It then fills the final fields by reflection, and absent
     * keys stay null or false.
     */
    private CarProvider() {
        basePrice = null;
        totalPrice = null;
        providerCode = null;
        fees = null;
        whisky = false;
        mobileRate = false;
        fuelPolicy = null;
        bobInfo = null;
        policyOverview = null;
        carScore = null;
    }

    /**
     * Reads each field in exactly the order writeToParcel wrote it, after the superclass
     * constructor has consumed its own part.
     */
    private CarProvider(Parcel parcel) {
        super(parcel);
        basePrice = ParcelUtils.readBigDecimal(parcel);
        totalPrice = ParcelUtils.readBigDecimal(parcel);
        providerCode = parcel.readString();
        fees = parcel.createTypedArrayList(CarProviderFee.CREATOR);
        whisky = ParcelUtils.readBoolean(parcel);
        mobileRate = ParcelUtils.readBoolean(parcel);
        fuelPolicy = ParcelUtils.readParcelable(parcel, CarFuelPolicy.CREATOR);
        bobInfo = parcel.readString();
        policyOverview = ParcelUtils.readParcelable(parcel, ParcelableCreators.getCarPolicyOverviewCreator());
        carScore = ParcelUtils.readParcelable(parcel, ParcelableCreators.getCarScoreCreator());
    }
}
