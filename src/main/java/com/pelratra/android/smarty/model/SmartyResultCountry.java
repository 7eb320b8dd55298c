/*
 * Models a country entry in Smarty results. Both constructors are private, so instances come only
 * from Gson or from a Parcel through CREATOR. countryId serves as the result ID and the guide ID,
 * and feeds the package destination code. The destination ID is countryId prefixed with "Y:", the
 * same text as COUNTRY_PREFIX in the base class. Parceling appends the ISO code, the localized
 * name and the ID after the base fields.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

/**
 * A representation of a country for inclusion in the Smarty results.
 */
public class SmartyResultCountry extends SmartyResultBase implements DestinationResult, GuideLocationProvider {

	public static final Creator<SmartyResultCountry> CREATOR = new Creator<SmartyResultCountry>() {
		@Override
		public SmartyResultCountry createFromParcel(Parcel in) {
			return new SmartyResultCountry(in);
		}

		@Override
		public SmartyResultCountry[] newArray(int size) {
			return new SmartyResultCountry[size];
		}
	};

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("cc")
	private final String countryCodeIso2;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("country")
	private final String localizedCountryName;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("cid")
	private final String countryId;

	/**
	 * Used by Gson; the fields are then set reflectively from "cc", "country" and "cid".
	 */
	@SuppressWarnings("UnusedDeclaration")
	private SmartyResultCountry() {
		this.countryCodeIso2 = null;
		this.localizedCountryName = null;
		this.countryId = null;
	}

	/**
	 * Reads the three fields in writeToParcel's order, after the base fields.
	 */
	private SmartyResultCountry(Parcel in) {
		super(in);
		this.countryCodeIso2 = in.readString();
		this.localizedCountryName = in.readString();
		this.countryId = in.readString();
	}

	@Override
	public String getId() {
		return countryId;
	}

	public String getCountryId() {
		return countryId;
	}

	@Override
	public String getDestinationId() {
		// For example, countryId "42" gives "Y:42".
		return "Y:" + countryId;
	}

	@Override
	public String getGuideLocationId() {
		return countryId;
	}

	@Override
	public String getLocalizedDisplayName() {
		return super.getLocalizedDisplayName();
	}

	@Override
	public String getPackageDestinationCode() {
		return DestinationType.COUNTRY.apply(countryId);
	}

	@Override
	public String getDisplayName() {
		return getLocalizedDisplayName();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(countryCodeIso2);
		dest.writeString(localizedCountryName);
		dest.writeString(countryId);
	}

	/**
	 * Matches only SmartyResultCountry instances with equal base fields and equal code, name and
	 * ID; hashCode uses the same three fields.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || !(o instanceof SmartyResultCountry)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SmartyResultCountry that = (SmartyResultCountry) o;
		return !(!EqualityUtils.eq(countryCodeIso2, that.countryCodeIso2) ||
				!EqualityUtils.eq(localizedCountryName, that.localizedCountryName) ||
				!EqualityUtils.eq(countryId, that.countryId));
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = HashCodeUtils.updateHash(result, countryCodeIso2);
		result = HashCodeUtils.updateHash(result, localizedCountryName);
		result = HashCodeUtils.updateHash(result, countryId);
		return result;
	}
}
