/*
 * Models a city entry in Smarty results. It can be built from a City, from a Parcel through
 * CREATOR, or by Gson. The city ID serves as the result ID, the guide location ID and, with an
 * "L:" prefix, the destination ID. getLocalizedCityName returns the base display name; the
 * "cityname" field is exposed separately through getLocalizedCityNameWithoutCountry. Parcel order
 * for the four city fields differs from their declaration order, and both the writer and the
 * reader follow it.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.StringUtils;

/**
 * A representation of a city for inclusion in the Smarty results.
 */
public class SmartyResultCity extends SmartyLatLonResultBase implements CityLocationResult, DestinationResult, GuideLocationProvider {

	public static final Creator<SmartyResultCity> CREATOR = new Creator<SmartyResultCity>() {
		@Override
		public SmartyResultCity createFromParcel(Parcel in) {
			return new SmartyResultCity(in);
		}

		@Override
		public SmartyResultCity[] newArray(int size) {
			return new SmartyResultCity[size];
		}
	};

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("ctid")
	private final String cityId;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("cityname")
	private final String localizedCityName;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("cityonly")
	private final String localizedCityOnly;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("country")
	private final String country;

	/**
	 * The City's display name fills both the base display name and localizedCityName. country is
	 * null, as are the four trailing superclass arguments.
	 */
	public SmartyResultCity(City city) {
		super(SmartyResultDeserializer.LocationType.CITY.getLocationTypeApiKey(), city.getDisplayName(), city.getSearchFormPrimary(),
			city.getSearchFormSecondary(), null, null, null, null);
		this.localizedCityOnly = city.getCity();
		this.cityId = city.getCityId();
		this.localizedCityName = city.getDisplayName();
		this.country = null;
	}

	/**
	 * Reads localizedCityOnly first, not cityId, to mirror writeToParcel; keep the two in step.
	 */
	@SuppressWarnings("unused")
	private SmartyResultCity(Parcel in) {
		super(in);
		this.localizedCityOnly = in.readString();
		this.cityId = in.readString();
		this.localizedCityName = in.readString();
		this.country = in.readString();
	}

	@Override
	public String getId() {
		return cityId;
	}

	/**
	 * @return a String that identifies a City.
	 */
	@Override
	public String getCityId() {
		return cityId;
	}

	@Override
	public String getDestinationId() {
		// For example, cityId "123" gives "L:123"; a null cityId gives "L:null" by string
		// concatenation.
		return "L:" + cityId;
	}

	@Override
	public String getGuideLocationId() {
		return cityId;
	}

	/**
	 * Returns the base display name, not the localizedCityName field.
	 */
	@Override
	public String getLocalizedCityName() {
		return getLocalizedDisplayName();
	}

	public String getLocalizedCityNameWithoutCountry() {
		return localizedCityName;
	}

	@Override
	public String getLocalizedCityOnly() {
		return localizedCityOnly;
	}

	/**
	 * Prefers the city-only name when it has text; otherwise uses localizedCityName.
	 */
	@Override
	public String getCityNameForTracking() {
		return StringUtils.hasText(localizedCityOnly) ? localizedCityOnly : localizedCityName;
	}

	public String getCountry() {
		return country;
	}

	@Override
	public String getPackageDestinationCode() {
		return DestinationType.CITY.apply(cityId);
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
		dest.writeString(localizedCityOnly);
		dest.writeString(cityId);
		dest.writeString(localizedCityName);
		dest.writeString(country);
	}

	/**
	 * Compares all four city fields after the base fields; hashCode folds in the same four.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SmartyResultCity)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SmartyResultCity that = (SmartyResultCity) o;
		return !(!EqualityUtils.eq(localizedCityOnly, that.localizedCityOnly) ||
				!EqualityUtils.eq(cityId, that.cityId) ||
				!EqualityUtils.eq(localizedCityName, that.localizedCityName) ||
				!EqualityUtils.eq(country, that.country));
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = HashCodeUtils.updateHash(result, localizedCityOnly);
		result = HashCodeUtils.updateHash(result, cityId);
		result = HashCodeUtils.updateHash(result, localizedCityName);
		result = HashCodeUtils.updateHash(result, country);
		return result;
	}

}
