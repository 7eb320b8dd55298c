/*
 * Lists the car features the filters know about, pairing each one's key as it appears in a
 * result's feature list with its label resource; isIncludedIn tests whether a list contains that
 * key.
 */
package com.pelratra.android.streamingsearch.model.car;

import androidx.annotation.StringRes;

import com.pelratra.android.checkfelix.R;

import java.util.List;

public enum CarFeature {

    AIR_CONDITIONING("AC", R.string.CAR_FEATURE_AIR_CONDITIONING),
    NAVIGATION_SYSTEM("NavigationSystem", R.string.CAR_FEATURE_NAVIGATION_SYSTEM),
    CONVERTIBLE("Convertible", R.string.CAR_FEATURE_CONVERTIBLE);

    private final String apiKey;
    @StringRes private final int labelStringId;

    CarFeature(String apiKey, @StringRes int labelStringId) {
        this.apiKey = apiKey;
        this.labelStringId = labelStringId;
    }

    public String getApiKey() {
        return apiKey;
    }

    @StringRes
    public int getLabelStringId() {
        return labelStringId;
    }

    /**
     * A null list counts as not included, and matching is exact and case-sensitive. For example,
     * ["AC", "Convertible"] includes AIR_CONDITIONING and CONVERTIBLE, while "ac" matches nothing.
     */
    public boolean isIncludedIn(List<String> featuresList) {
        return featuresList != null && featuresList.contains(apiKey);
    }

}
