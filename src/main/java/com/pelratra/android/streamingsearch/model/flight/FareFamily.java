/*
 * A fare family from the results: its code, display name, features and the indices of the
 * providers that offer it. It is filled by Gson or from a parcel. Equality and hashing both use
 * only the display name. isBasicEconomy checks the code against one fixed value.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class FareFamily implements Parcelable {

    private static final String BASIC_ECONOMY = "BASIC_ECONOMY";

    public static final Creator<FareFamily> CREATOR = new Creator<FareFamily>() {
        @Override
        public FareFamily createFromParcel(Parcel source) {
            return new FareFamily(source);
        }

        @Override
        public FareFamily[] newArray(int size) {
            return new FareFamily[size];
        }
    };

    @SerializedName("code")
    private final String type;

    @SerializedName("displayName")
    private final String displayName;

    @SerializedName("features")
    private final List<FareFamilyFeature> features;

    @SerializedName("providerIds")
    private List<Integer> providerIndices;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FareFamily that = (FareFamily) o;

        // Only the display name is compared, so two families with the same name but different
        // codes or features are equal.
        return displayName.equals(that.displayName);

    }

    public String getCode() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<FareFamilyFeature> getFeatures() {
        return features;
    }

    public List<Integer> getProviderIndices() {
        return providerIndices;
    }

    @Override
    public int hashCode() {
        return displayName.hashCode();
    }

    /**
     * Case-sensitive exact match. A null code gives false.
     */
    public boolean isBasicEconomy() {
        return type != null && type.equals(BASIC_ECONOMY);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(displayName);
        dest.writeTypedList(features);
        // The Integer list goes through ParcelUtils. Its position after the features must match
        // the Parcel constructor.
        ParcelUtils.writeIntegerList(dest, providerIndices);
    }

    /**
     * Gives an empty display name and an empty feature list, so these stay non-null when the JSON
     * leaves them out. The code and the provider indices stay null unless Gson sets them.
     */
    private FareFamily() {
        // Used by Gson.
        type = null;
        displayName = "";
        features = new ArrayList<>();
        providerIndices = null;
    }

    private FareFamily(Parcel source) {
        type = source.readString();
        displayName = source.readString();
        features = source.createTypedArrayList(FareFamilyFeature.CREATOR);
        providerIndices = ParcelUtils.createIntegerArrayList(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
