/*
 * Derives automatic or manual transmission from a result's feature labels by matching each label
 * against the constants' API keys, falling back to UNKNOWN. The label resource is used for
 * display.
 */
package com.pelratra.android.streamingsearch.model.car;

import androidx.annotation.StringRes;

import com.pelratra.android.checkfelix.R;

import java.util.List;

public enum CarTransmissionType {

    AUTOMATIC("Automatic", R.string.CAR_TRANSMISSION_AUTOMATIC),
    MANUAL("Manual", R.string.CAR_TRANSMISSION_MANUAL),
    /**
     * -1 is not a resource id, so UNKNOWN's label cannot be resolved as a string.
     */
    UNKNOWN("", -1);

    private final String apiKey;
    @StringRes
    private final int labelStringId;

    CarTransmissionType(String apiKey, int labelStringId) {
        this.apiKey = apiKey;
        this.labelStringId = labelStringId;
    }

    /**
     * Null or unmatched keys fall through to UNKNOWN.
     */
    private static CarTransmissionType fromApiKey(String apiKey) {
        for (CarTransmissionType transmissionType : values()) {
            if (transmissionType.apiKey.equals(apiKey)) {
                return transmissionType;
            }
        }
        return UNKNOWN;
    }

    public static CarTransmissionType fromFeatureLabels(List<String> featureLabels) {
        // A null list returns UNKNOWN directly. Otherwise the first label that maps to a known
        // type wins, so ["Manual", "Automatic"] gives MANUAL.
        if (featureLabels != null) {
            for (String featureLabel : featureLabels) {
                CarTransmissionType transmissionType = fromApiKey(featureLabel);
                if (transmissionType != UNKNOWN) {
                    return transmissionType;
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
