/*
 * Holds one airline entry for the directory list. Gson fills it from JSON keys such as "code" and
 * "name", and it moves between Android components as a Parcelable. The list groups items under
 * headers computed from the localized name and filters them with matches. writeToParcel and the
 * Parcel constructor must handle the same seven strings in the same order, because values are read
 * back by position.
 */
package com.pelratra.android.directory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.directory.DirectoryHeaderDecoration;
import com.pelratra.android.directory.DirectoryListUtils;

import java.util.Locale;

public class DirectoryAirline implements DirectoryHeaderDecoration.SectionHeaderItem, Parcelable {

    /**
     * Android looks up this static field by name to unparcel instances, and it rebuilds them
     * through the private Parcel constructor.
     */
    public static final Creator<DirectoryAirline> CREATOR = new Creator<DirectoryAirline>() {
        public DirectoryAirline createFromParcel(Parcel in) {
            return new DirectoryAirline(in);
        }

        public DirectoryAirline[] newArray(int size) {
            return new DirectoryAirline[size];
        }
    };

    @SerializedName("code")
    private final String airlineCode;

    @SerializedName("defaultName")
    private final String defaultName;

    @SerializedName("name")
    private final String localizedName;

    @SerializedName("usName")
    private final String usName;

    @SerializedName("logoURL")
    private final String logoPath;

    @SerializedName("phone")
    private final String phone;

    @SerializedName("site")
    private final String website;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String getSectionHeader() {
        // The header comes from localizedName, not the code, so airlines are grouped by the name
        // shown to the user.
        return DirectoryListUtils.getSectionHeader(localizedName);
    }

    public String getWebsite() {
        return website;
    }

    public boolean matches(String filterString) {
        // When StringUtils.hasText rejects the filter, every airline matches, so an empty search
        // shows the full list.
        if (StringUtils.hasText(filterString)) {
            Locale defaultLocale = Locale.getDefault();
            String lowerCaseFilter = filterString.toLowerCase(defaultLocale);
            // Each of code, localized name and US name is first compared with both sides
            // lower-cased in the device locale, then as a raw substring. For example, filter "dl"
            // hits code "DL" through the lower-cased check. All three fields must be non-null
            // here, since each one is dereferenced.
            return airlineCode.toLowerCase(defaultLocale).contains(lowerCaseFilter) ||
                    localizedName.toLowerCase(defaultLocale).contains(lowerCaseFilter) ||
                    usName.toLowerCase(defaultLocale).contains(lowerCaseFilter) ||
                    airlineCode.contains(filterString) ||
                    localizedName.contains(filterString) ||
                    usName.contains(filterString);
        }

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor, field for field.
        dest.writeString(this.airlineCode);
        dest.writeString(this.defaultName);
        dest.writeString(this.localizedName);
        dest.writeString(this.usName);
        dest.writeString(this.logoPath);
        dest.writeString(this.phone);
        dest.writeString(this.website);
    }

    /**
     * Gives Gson a no-argument constructor to create instances through, and the nulls are replaced
     * by the values it deserializes.
     */
    private DirectoryAirline() {
        this.airlineCode = null;
        this.defaultName = null;
        this.localizedName = null;
        this.usName = null;
        this.logoPath = null;
        this.phone = null;
        this.website = null;
    }

    /**
     * Reads the strings in the exact order writeToParcel wrote them.
     */
    private DirectoryAirline(Parcel in) {
        this.airlineCode = in.readString();
        this.defaultName = in.readString();
        this.localizedName = in.readString();
        this.usName = in.readString();
        this.logoPath = in.readString();
        this.phone = in.readString();
        this.website = in.readString();
    }
}
