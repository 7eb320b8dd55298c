/*
 * Describes one country from the static-info data: its ISO code, display name, phone code and
 * postal-code rules. Gson decodes it, and it is passed between components as a Parcelable.
 * Equality and hashing use both the code and the name, while compareTo orders countries by name
 * alone through a locale collator. hasRegions and getRegions check the same four codes, so
 * hasRegions tells whether getRegions will return a provider or throw.
 */
package com.pelratra.android.whisky.api;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.card.region.AustraliaRegions;
import com.pelratra.android.card.region.CanadaRegions;
import com.pelratra.android.card.region.JapanRegions;
import com.pelratra.android.card.region.RegionProvider;
import com.pelratra.android.card.region.UsRegions;
import com.pelratra.android.core.util.ParcelUtils;

import java.text.Collator;

public class WhiskyCountry implements Comparable<WhiskyCountry>, Parcelable {

    @SerializedName("cciso2")
    private final String cciso2;
    @SerializedName("name")
    private final String name;
    @SerializedName("telCode")
    private final String telCode;
    @SerializedName("isNumericPostalCode")
    private final boolean isNumericPostalCode;

    // default -- treat as supported
    @SerializedName("isPostalCodeSupported")
    private final Boolean isPostalCodeSupported;

    @SerializedName("postalRegex")
    private final String postalRegex;

    /**
     * Gson constructs through this path. The TRUE default survives when the JSON has no
     * isPostalCodeSupported key, because Gson only overwrites fields whose keys are present.
     */
    private WhiskyCountry() {
        cciso2 = null;
        name = null;
        telCode = null;
        isNumericPostalCode = false;
        isPostalCodeSupported = Boolean.TRUE;
        postalRegex = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        WhiskyCountry that = (WhiskyCountry) o;
        // Both cciso2 and name must match. For example, the same code paired with a different name
        // gives two unequal countries.
        return cciso2.equals(that.cciso2) && name.equals(that.name);
    }

    public String getCciso2() {
        return cciso2;
    }

    public String getName() {
        return name;
    }

    public String getPostalCodeValidationRegex() {
        return postalRegex;
    }

    /**
     * Builds a new provider on each call. "CA" yields CanadaRegions, while a code such as "FR"
     * falls through to the else branch and throws, which matches hasRegions returning false for
     * it.
     */
    public RegionProvider getRegions(Context context) {
        if ("AU".equals(cciso2)) {
            return new AustraliaRegions(context);
        } else if ("CA".equals(cciso2)) {
            return new CanadaRegions(context);
        } else if ("US".equals(cciso2)) {
            return new UsRegions(context);
        } else if ("JP".equals(cciso2)) {
            return new JapanRegions(context);
        } else {
            throw new UnsupportedOperationException("no regions for cciso2: " + cciso2);
        }
    }

    public String getTelCode() {
        return telCode;
    }

    public boolean hasRegions() {
        // Must list the same codes as getRegions, or hasRegions would report true for a country
        // whose getRegions throws.
        return "AU".equals(cciso2) || "CA".equals(cciso2) || "US".equals(cciso2) || "JP".equals(cciso2);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal countries hash alike. For "US", the code's
        // hash is 85*31 + 83 = 2718, and 2718 times 31 gives 84258, to which the name's hash is
        // added.
        return cciso2.hashCode() * 31 + name.hashCode();
    }

    public boolean isNumericPostalCode() {
        return isNumericPostalCode;
    }

    public boolean isPostalCodeSupported() {
        // A null field counts as supported, the same as the constructor's TRUE default.
        return isPostalCodeSupported == null ? true : isPostalCodeSupported;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match WhiskyCountry(Parcel) field for field. The nullable
        // isPostalCodeSupported goes through the Boolean-object pair of ParcelUtils rather than
        // the primitive pair.
        dest.writeString(cciso2);
        dest.writeString(name);
        dest.writeString(telCode);
        ParcelUtils.writeBoolean(dest, isNumericPostalCode);
        ParcelUtils.writeBooleanObject(dest, isPostalCodeSupported);
        dest.writeString(postalRegex);
    }

    @Override
    public int compareTo(WhiskyCountry other) {
        // The collator follows the default locale. PRIMARY strength ignores differences of case
        // and accents, so "Réunion" and "reunion" compare as 0.
        final Collator collator = Collator.getInstance();
        collator.setStrength(Collator.PRIMARY);
        return collator.compare(this.name, other.name);
    }

    protected WhiskyCountry(Parcel in) {
        cciso2 = in.readString();
        name = in.readString();
        telCode = in.readString();
        isNumericPostalCode = ParcelUtils.readBoolean(in);
        isPostalCodeSupported = ParcelUtils.readBooleanObject(in);
        postalRegex = in.readString();
    }

    public static final Parcelable.Creator<WhiskyCountry> CREATOR = new Parcelable.Creator<WhiskyCountry>() {
        @Override
        public WhiskyCountry createFromParcel(Parcel source) {
            return new WhiskyCountry(source);
        }

        @Override
        public WhiskyCountry[] newArray(int size) {
            return new WhiskyCountry[size];
        }
    };
}
