/*
 * Models one fare-family feature, filled from JSON through Gson's SerializedName keys and carried
 * between Android components as a Parcelable. The FeatureType enum pairs each state with a primary
 * icon, a secondary icon and a tint colour resource. The optional FareAttribute supplies a more
 * specific primary icon. The icon getters return -1 when there is nothing to show. The parcel
 * write and the Parcel constructor must keep the same three-field order.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;

public class FareFamilyFeature implements Parcelable {

    /**
     * UNKNOWN holds -1 for all three resources, the same value the getters return for "nothing to
     * show".
     */
    private enum FeatureType {
        @SerializedName("EXCLUDED") EXCLUDED(R.drawable.ic_close_no_pad, R.drawable.ic_close_alt, R.color.brand_red),
        @SerializedName("INCLUDED") INCLUDED(R.drawable.ic_check_kameleon, R.drawable.ic_check_alt2, R.color.brand_green),
        @SerializedName("EXTRA_CHARGE") EXTRA_CHARGE(R.drawable.ic_extra_charge, R.drawable.ic_currency_background_alt, R.color.brand_gray),
        @SerializedName("UNKNOWN") UNKNOWN(-1, -1, -1),
        @SerializedName("FEE") FEE(R.drawable.ic_extra_charge, R.drawable.ic_currency_background_alt, R.color.brand_gray),
        @SerializedName("UNAVAILABLE") UNAVAILABLE(R.drawable.ic_close_fdp, R.drawable.ic_close_alt, R.color.brand_red);

        private final int iconId;
        private final int secondaryIconId;
        private final int secondaryTintColor;

        FeatureType(int iconId, int secondaryIconId, int secondaryTintColor) {
            this.iconId = iconId;
            this.secondaryIconId = secondaryIconId;
            this.secondaryTintColor = secondaryTintColor;
        }

    }

    /**
     * When present, the attribute icon replaces the feature-type icon as the primary icon.
     */
    private enum FareAttribute {
        @SerializedName("CARRYON_BAG") CARRYON_BAG(R.drawable.ic_bag_carryon),
        @SerializedName("CHECKED_BAG") CHECKED_BAG(R.drawable.ic_bag_checked),
        @SerializedName("SEAT_SELECTION") SEAT_SELECTION(R.drawable.ic_seat_selection);

        private final int iconId;

        FareAttribute(int iconId) {
            this.iconId = iconId;
        }
    }

    public static final Parcelable.Creator<FareFamilyFeature> CREATOR = new Parcelable.Creator<FareFamilyFeature>() {
        @Override
        public FareFamilyFeature createFromParcel(Parcel source) {
            return new FareFamilyFeature(source);
        }

        @Override
        public FareFamilyFeature[] newArray(int size) {
            return new FareFamilyFeature[size];
        }
    };

    @SerializedName("type")
    private final FeatureType featureType;

    @SerializedName("description")
    private final String displayText;

    @SerializedName("fareAttribute")
    private final FareAttribute fareAttribute;

    /**
     * Leaves every field null so that a JSON object missing a key keeps it null rather than some
     * default.
     */
    @SuppressWarnings("unused")
    private FareFamilyFeature() {
        featureType = null;
        displayText = null;
        fareAttribute = null;
    }

    private FareFamilyFeature(Parcel in) {
        featureType = ParcelUtils.readEnum(in, FeatureType.class);
        displayText = in.readString();
        fareAttribute = ParcelUtils.readEnum(in, FareAttribute.class);
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * The attribute icon wins over the type icon. For example, INCLUDED with CHECKED_BAG gives
     * ic_bag_checked, and INCLUDED alone gives ic_check_kameleon. An UNKNOWN or null type gives
     * -1.
     */
    public int getPrimaryIconId() {
        return shouldDisplayFeature() ?
                (fareAttribute != null ? fareAttribute.iconId : featureType.iconId) :
                -1;
    }

    /**
     * Only a type and an attribute together yield a secondary icon. For example, EXCLUDED with
     * CARRYON_BAG gives ic_close_alt, tinted brand_red by the method below.
     */
    public int getSecondaryIconId() {
        return (isSupported() && (fareAttribute != null)) ? featureType.secondaryIconId : -1;
    }

    public int getSecondaryIconTintColor() {
        return (isSupported() && (fareAttribute != null)) ? featureType.secondaryTintColor : -1;
    }

    public boolean hasFareAttribute() {
        return fareAttribute != null;
    }

    /**
     * EXTRA_CHARGE and FEE both count as paid; they also share the same icons and tint.
     */
    public boolean isPaid() {
        return isSupported() && (featureType == FeatureType.EXTRA_CHARGE || featureType == FeatureType.FEE);
    }

    /**
     * False when the JSON omitted "type" or named a value Gson could not map to a constant, since
     * Gson leaves the field null in both cases.
     */
    public boolean isSupported() {
        return featureType != null;
    }

    public boolean shouldDisplayFeature() {
        return isSupported() && featureType != FeatureType.UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the read order in the Parcel constructor, or unparceling assigns values to the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtils.writeEnum(out, featureType);
        out.writeString(displayText);
        ParcelUtils.writeEnum(out, fareAttribute);
    }
}
