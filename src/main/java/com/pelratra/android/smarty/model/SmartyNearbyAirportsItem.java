/*
 * Holds the mutable checked state of the nearby-airports toggle, created from a
 * SmartyFieldVisibility config that must be visible. It keeps the starting value separate from the
 * current value that setChecked changes, so the two can be compared. It parcels both booleans in a
 * fixed order.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.smarty.SmartyFieldVisibility;

/**
 * Represents the nearby airports toggle in Smarty.
 */
public class SmartyNearbyAirportsItem implements Parcelable {

    public static final Creator<SmartyNearbyAirportsItem> CREATOR = new Creator<SmartyNearbyAirportsItem>() {
        @Override
        public SmartyNearbyAirportsItem createFromParcel(Parcel in) {
            return new SmartyNearbyAirportsItem(in);
        }

        @Override
        public SmartyNearbyAirportsItem[] newArray(int size) {
            return new SmartyNearbyAirportsItem[size];
        }
    };

    private final boolean initiallyChecked;
    private boolean checked;

    public SmartyNearbyAirportsItem(@NonNull SmartyFieldVisibility config) {
        super();
        // Refuses configs that are not visible by throwing IllegalArgumentException, so any
        // instance implies a visible row.
        if (!config.isVisible()) {
            throw new IllegalArgumentException("don't create a nearby airports row if the config isn't visible");
        }
        initiallyChecked = config.isInitiallyChecked();
        // Starts out equal to initiallyChecked; only checked changes later, so a difference
        // between the two means the value was toggled.
        checked = initiallyChecked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isInitiallyChecked() {
        return initiallyChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, initiallyChecked then checked, must match the parcel constructor below.
        ParcelUtils.writeBoolean(dest, initiallyChecked);
        ParcelUtils.writeBoolean(dest, checked);
    }

    private SmartyNearbyAirportsItem(Parcel in) {
        initiallyChecked = ParcelUtils.readBoolean(in);
        checked = ParcelUtils.readBoolean(in);
    }
}
