/*
 * Maps door-count keys found among a car's feature labels to a door type that carries a long and a
 * short string resource, falling back to UNKNOWN.
 */
package com.pelratra.android.streamingsearch.model.car;

import androidx.annotation.StringRes;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.CollectionUtils;

import java.util.List;

public enum DoorType {
    TWO_DOORS("Doors2", R.string.CAR_DOORS_TWO, R.string.CAR_DOORS_SHORT_TWO),
    THREE_DOORS("Doors3", R.string.CAR_DOORS_THREE, R.string.CAR_DOORS_SHORT_THREE),
    FOUR_DOORS("Doors4", R.string.CAR_DOORS_FOUR, R.string.CAR_DOORS_SHORT_FOUR),
    FIVE_DOORS("Doors5", R.string.CAR_DOORS_FIVE, R.string.CAR_DOORS_SHORT_FIVE),
    TWO_OR_FOUR_DOORS("Doors24", R.string.CAR_DOORS_TWO_OR_FOUR, R.string.CAR_DOORS_SHORT_TWO_OR_FOUR),
    /**
     * UNKNOWN carries -1 for both resource ids, which is not a valid resource id, so label lookups
     * must handle it separately.
     */
    UNKNOWN("", -1, -1);

    private final String apiKey;
    private final int labelStringId;
    private final int shortLabelStringId;

    DoorType(String apiKey, @StringRes int labelStringId, @StringRes int shortLabelStringId) {
        this.apiKey = apiKey;
        this.labelStringId = labelStringId;
        this.shortLabelStringId = shortLabelStringId;
    }

    /**
     * Compares apiKey against every constant in declaration order. equals is called on the
     * constant's key, so a null argument matches nothing and yields UNKNOWN.
     */
    private static DoorType fromApiKey(String apiKey) {
        for (DoorType doorType : DoorType.values()) {
            if (doorType.apiKey.equals(apiKey)) {
                return doorType;
            }
        }

        return UNKNOWN;
    }

    public static DoorType fromFeatureLabels(List<String> featureLabels) {
        if (CollectionUtils.isEmpty(featureLabels)) {
            return UNKNOWN;
        }

        // The first label that names a door type wins, in list order: ["Doors4", "Doors2"] gives
        // FOUR_DOORS. Labels that match nothing are skipped.
        for (String key : featureLabels) {
            final DoorType doorType = fromApiKey(key);
            if (doorType != UNKNOWN) {
                return doorType;
            }
        }

        return UNKNOWN;
    }

    public int getLabelStringId() {
        return labelStringId;
    }

    public int getShortLabelStringId() {
        return shortLabelStringId;
    }

}
