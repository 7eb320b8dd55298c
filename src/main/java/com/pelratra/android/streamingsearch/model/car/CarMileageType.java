/*
 * Picks limited or unlimited mileage from a result's feature labels by matching them against API
 * keys, returns UNKNOWN when no label matches, and holds the label resource for each.
 */
package com.pelratra.android.streamingsearch.model.car;

import androidx.annotation.StringRes;

import com.pelratra.android.checkfelix.R;

import java.util.List;

public enum CarMileageType {

    UNLIMITED("UnlimitedMiles", R.string.CAR_MILEAGE_UNLIMITED),
    LIMITED("LimitedMiles", R.string.CAR_MILEAGE_LIMITED),
    /**
     * -1 is not a resource id, so UNKNOWN's label cannot be resolved as a string.
     */
    UNKNOWN("", -1);

    private final String apiKey;
    @StringRes
    private final int labelStringId;

    CarMileageType(String apiKey, int labelStringId) {
        this.apiKey = apiKey;
        this.labelStringId = labelStringId;
    }

    /**
     * Null or unmatched keys fall through to UNKNOWN.
     */
    private static CarMileageType fromApiKey(String apiKey) {
        for (CarMileageType mileageType : values()) {
            if (mileageType.apiKey.equals(apiKey)) {
                return mileageType;
            }
        }
        return UNKNOWN;
    }

    public static CarMileageType fromFeatureLabels(List<String> featureLabels) {
        // The first label in list order that maps to a known type wins; for ["AC", "LimitedMiles"]
        // the result is LIMITED.
        for (String featureLabel : featureLabels) {
            CarMileageType mileageType = fromApiKey(featureLabel);
            if (mileageType != UNKNOWN) {
                return mileageType;
            }
        }
        return UNKNOWN;
    }

    @StringRes
    public int getLabelStringId() {
        return labelStringId;
    }

}
