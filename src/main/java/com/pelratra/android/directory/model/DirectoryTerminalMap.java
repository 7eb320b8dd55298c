/*
 * Describes one terminal map for an airport: its code, names per language, a PDF path, an English
 * name and a bounding box given by upper-left and lower-right coordinates. getName picks a name
 * for the device language, getPngPath derives an image path from the PDF path, and hasLatLng tells
 * whether any box coordinates were supplied. Gson fills the fields from JSON. Parceling writes the
 * name map through ParcelUtils and the four coordinates as primitive doubles.
 */
package com.pelratra.android.directory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

public class DirectoryTerminalMap implements Parcelable {

    public static final Creator<DirectoryTerminalMap> CREATOR = new Creator<DirectoryTerminalMap>() {
        public DirectoryTerminalMap createFromParcel(Parcel in) {
            return new DirectoryTerminalMap(in);
        }

        public DirectoryTerminalMap[] newArray(int size) {
            return new DirectoryTerminalMap[size];
        }
    };

    @SerializedName("code")
    private final String airportCode;

    /**
     * Keyed by language code in the form Locale.getLanguage() returns, such as "fr", which is how
     * getName looks names up.
     */
    @SerializedName("mapnames")
    private final Map<String, String> localizedNames;

    @SerializedName("pdf")
    private final String pdfPath;

    @SerializedName("mapnameEn")
    private final String canonicalName;

    @SerializedName("lat1")
    private final double upperLeftLatitude;

    @SerializedName("long1")
    private final double upperLeftLongitude;

    @SerializedName("lat2")
    private final double lowerRightLatitude;

    @SerializedName("long2")
    private final double lowerRightLongitude;

    public String getAirportCode() {
        return airportCode;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public double getLowerRightLatitude() {
        return lowerRightLatitude;
    }

    public double getLowerRightLongitude() {
        return lowerRightLongitude;
    }

    /**
     * Tries the device language first and falls back to the "en" entry. It returns null if neither
     * exists. For example, a German device with only {"en": "Terminal 1"} gets "Terminal 1". The
     * map must be non-null.
     */
    public String getName() {
        String language = Locale.getDefault().getLanguage();
        String name = localizedNames.get(language);
        if (name == null) {
            name = localizedNames.get("en");
        }
        return name;
    }

    public String getPngPath() {
        // Drops the last four characters and appends ".png", which expects a four-character
        // extension: "t1.pdf" becomes "t1.png". A path shorter than four characters throws
        // StringIndexOutOfBoundsException.
        return pdfPath.substring(0, pdfPath.length() - 4) + ".png";
    }

    public double getUpperLeftLatitude() {
        return upperLeftLatitude;
    }

    public double getUpperLeftLongitude() {
        return upperLeftLongitude;
    }

    public String getUppercaseAirportCode() {
        // Locale.US makes the upper-casing independent of the device locale; under Turkish rules,
        // for example, "i" would not become "I".
        return airportCode.toUpperCase(Locale.US);
    }

    public boolean hasLatLng() {
        // The box counts as present when any one of the four values is nonzero. All zeros is what
        // the no-argument constructor sets and what remains when the JSON omits these keys.
        // BigDecimal.compareTo ignores scale, so 0.0 compares equal to ZERO.
        return (BigDecimal.valueOf(upperLeftLatitude).compareTo(BigDecimal.ZERO) != 0 ||
                BigDecimal.valueOf(upperLeftLongitude).compareTo(BigDecimal.ZERO) != 0 ||
                BigDecimal.valueOf(lowerRightLatitude).compareTo(BigDecimal.ZERO) != 0 ||
                BigDecimal.valueOf(lowerRightLongitude).compareTo(BigDecimal.ZERO) != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airportCode);
        // The map goes through ParcelUtils, and the Parcel constructor reads it back in this same
        // slot with ParcelUtils.createStringHashMap.
        ParcelUtils.writeStringMap(dest, this.localizedNames);
        dest.writeString(this.pdfPath);
        dest.writeString(this.canonicalName);
        dest.writeDouble(this.upperLeftLatitude);
        dest.writeDouble(this.upperLeftLongitude);
        dest.writeDouble(this.lowerRightLatitude);
        dest.writeDouble(this.lowerRightLongitude);
    }

    /**
     * Gives Gson a no-argument constructor. The zero coordinates make hasLatLng false unless the
     * JSON supplies real values.
     */
    private DirectoryTerminalMap() {
        this.airportCode = null;
        this.localizedNames = null;
        this.pdfPath = null;
        this.canonicalName = null;
        this.upperLeftLatitude = 0;
        this.upperLeftLongitude = 0;
        this.lowerRightLatitude = 0;
        this.lowerRightLongitude = 0;
    }

    /**
     * Reads the fields in writeToParcel's order, the four coordinates last.
     */
    private DirectoryTerminalMap(Parcel in) {
        this.airportCode = in.readString();
        this.localizedNames = ParcelUtils.createStringHashMap(in);
        this.pdfPath = in.readString();
        this.canonicalName = in.readString();
        this.upperLeftLatitude = in.readDouble();
        this.upperLeftLongitude = in.readDouble();
        this.lowerRightLatitude = in.readDouble();
        this.lowerRightLongitude = in.readDouble();
    }

}
