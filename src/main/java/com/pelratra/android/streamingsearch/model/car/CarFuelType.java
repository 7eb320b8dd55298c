/*
 * Derives a single fuel type from a result's feature labels by matching them against each
 * constant's API key, falling back to UNKNOWN, and exposes the label resource for display.
 */
package com.pelratra.android.streamingsearch.model.car;

import androidx.annotation.StringRes;

import com.pelratra.android.checkfelix.R;

import java.util.List;

public enum CarFuelType {

    DIESEL("Diesel", R.string.CAR_FUEL_DIESEL),
    HYBRID("Hybrid", R.string.CAR_FUEL_HYBRID),
    ELECTRIC("Electric", R.string.CAR_FUEL_ELECTRIC),
    LPG_COMPRESSED_GAS("LPGCompressedGas", R.string.CAR_FUEL_LPG_COMPRESSED_GAS),
    HYDROGEN("Hydrogen", R.string.CAR_FUEL_HYDROGEN),
    MULTI_FUEL("MultiFuel", R.string.CAR_FUEL_MULTI_FUEL),
    ETHANOL("Ethanol", R.string.CAR_FUEL_ETHANOL),
    /**
     * UNKNOWN carries -1 rather than a resource id, so its label must not be resolved as a string.
     */
    UNKNOWN("", -1);

    private final String apiKey;
    @StringRes
    private final int labelStringId;

    CarFuelType(String apiKey, int labelStringId) {
        this.apiKey = apiKey;
        this.labelStringId = labelStringId;
    }

    private static CarFuelType fromApiKey(String apiKey) {
        // Linear scan over the constants; a null key fails every equals and yields UNKNOWN.
        for (CarFuelType fuelType : values()) {
            if (fuelType.apiKey.equals(apiKey)) {
                return fuelType;
            }
        }
        return UNKNOWN;
    }

    public static CarFuelType fromFeatureLabels(List<String> featureLabels) {
        if (featureLabels != null) {
            // List order decides: for ["AC", "Hybrid", "Diesel"] the first label that maps to a
            // known type, "Hybrid", wins and later labels are ignored. A null list or no match
            // gives UNKNOWN.
            for (String featureLabel : featureLabels) {
                CarFuelType fuelType = fromApiKey(featureLabel);
                if (fuelType != UNKNOWN) {
                    return fuelType;
                }
            }
        }
        return UNKNOWN;
    }

    @StringRes
    public int getLabelStringId() {
        return labelStringId;
    }
}
