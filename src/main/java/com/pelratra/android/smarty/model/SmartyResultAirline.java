/*
 * Airline Smarty result identified by its airline code, parsed from JSON "id", together with a
 * square logo path. Equality and hashing add only the code to the base class's fields. The two
 * search-form getters are not supported and throw. Parcelling writes the code and then the logo
 * path after the base fields.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

/**
 * Represents an airline result returned from Smarty.
 */
public class SmartyResultAirline extends SmartyResultBase {

    @SerializedName("id")
    private final String airlineCode;

    @SerializedName("mediumVLogo")
    private final String squareLogoPath;

    public static final Creator<SmartyResultAirline> CREATOR = new Creator<SmartyResultAirline>() {
        @Override
        public SmartyResultAirline createFromParcel(Parcel in) {
            return new SmartyResultAirline(in);
        }

        @Override
        public SmartyResultAirline[] newArray(int size) {
            return new SmartyResultAirline[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof SmartyResultAirline)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultAirline that = (SmartyResultAirline) o;
        // The logo path is left out, so two airlines with the same code and matching base fields
        // are equal.
        return EqualityUtils.eq(airlineCode, that.airlineCode);
    }

    @Override
    public String getId() {
        return airlineCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getAirlineCode() {
        return airlineCode;
    }

    /**
     * Gets the airline name by removing the "(code)" part from the display name.
     */
    public String getAirlineName() {
        // Example: display name "Example Air (XA)" with code "XA" gives "Example Air"; replace
        // removes every occurrence of the block, and a name without the block is returned only
        // trimmed.
        final String airlineCodeBlock = "(" + airlineCode + ")";
        return getLocalizedDisplayName().replace(airlineCodeBlock, "").trim();
    }

    /**
     * Returns the path to the airline's square logo.
     */
    public String getSquareLogoPath() {
        return squareLogoPath;
    }

    @Override
    public String getSearchFormPrimary() {
        // Airline results cannot fill search-form text, so any caller must avoid these getters for
        // airlines.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSearchFormSecondary() {
        throw new UnsupportedOperationException();
    }

    // GSON

    private SmartyResultAirline() {
        // Starting values for Gson, which sets the code and logo path from "id" and "mediumVLogo".
        airlineCode = null;
        squareLogoPath = null;
    }

    // Hashable

    @Override
    public int hashCode() {
        // Adds only the code, matching equals.
        return HashCodeUtils.updateHash(super.hashCode(),
                airlineCode);
    }

    // Parcelable

    private SmartyResultAirline(Parcel in) {
        // Reads the superclass first, then the code and logo path, in the order writeToParcel
        // writes them.
        super(in);
        airlineCode = in.readString();
        squareLogoPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(airlineCode);
        dest.writeString(squareLogoPath);
    }

}
