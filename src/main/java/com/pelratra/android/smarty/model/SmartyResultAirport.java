/*
 * Models an airport entry in Smarty results. Instances come from three places: Gson reflection
 * through the private no-argument constructor, SmartyLocationDetails through the Context
 * constructor, or a Parcel through CREATOR. Parceling writes the base-class fields first and then
 * seven strings in a fixed order, and the Parcel constructor reads them back in that same order.
 * getId prefers the API code and falls back to the plain airport code. equals and hashCode cover
 * the base fields plus five of the seven airport fields.
 */
package com.pelratra.android.smarty.model;

import android.content.Context;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;

/**
 * A representation of an airport for inclusion in the Smarty results.
 */
public class SmartyResultAirport extends SmartyLatLonResultBase implements CityLocationResult {

	/**
	 * Parcelable factory; createFromParcel hands the whole Parcel to the private Parcel
	 * constructor.
	 */
	public static final Creator<SmartyResultAirport> CREATOR = new Creator<SmartyResultAirport>() {
		@Override
		public SmartyResultAirport createFromParcel(Parcel in) {
			return new SmartyResultAirport(in);
		}

		@Override
		public SmartyResultAirport[] newArray(int size) {
			return new SmartyResultAirport[size];
		}
	};

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("ap")
	private final String airportCode;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("apicode")
	private final String airportApiCode;

	@SerializedName("ctid")
	private final String cityId;

	@SerializedName("locationname")
	private final String localizedCityName;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("airportname")
	private final String airportName;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("cityonly")
	private final String localizedCityOnly;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("sub")
	private final String subMetro;

	/**
	 * Turns coordinate text into a Double, or null. Text that StringUtils.isEmpty treats as empty
	 * gives null. Malformed text such as "abc" is reported through KayakLogger and also gives
	 * null, so a bad coordinate never aborts construction. Valid text such as "40.5" gives 40.5.
	 */
	private static Double parseCoordinate(String coordinate) {
		try {
			return StringUtils.isEmpty(coordinate) ? null : Double.parseDouble(coordinate);
		} catch (NumberFormatException e) {
			KayakLogger.crashlytics(e);
			return null;
		}
	}

	/**
	 * The display name is the localized string resource formatted with the city display name and
	 * the airport code. Two null arguments and the two parsed coordinates go to the superclass.
	 * airportApiCode stays null on this path, so getId returns airportCode.
	 */
	public SmartyResultAirport(Context context, SmartyLocationDetails details) {
		super(SmartyResultDeserializer.LocationType.AIRPORT.getLocationTypeApiKey(), context.getString(com.pelratra.android.appbase.R.string.SMARTY_SCREEN_AIRPORT_CITY_AND_CODE, details.getCityDisplay(), details.getAirportCode()),
				details.getSearchFormPrimary(), details.getSearchFormSecondary(), null, null, parseCoordinate(details.getLatitude()), parseCoordinate(details.getLongitude()));
		this.airportCode = details.getAirportCode();
		this.airportApiCode = null;
		this.cityId = details.getCityId();
		this.localizedCityName = details.getCityDisplay();
		this.airportName = details.getAirportName();
		this.localizedCityOnly = details.getCityName();
		this.subMetro = details.getSubMetro();
	}

	@SuppressWarnings("UnusedDeclaration")
	private SmartyResultAirport() {
		this.airportCode = null;
		this.airportApiCode = null;
		this.cityId = null;
		this.localizedCityName = null;
		this.airportName = null;
		this.localizedCityOnly = null;
		this.subMetro = null;
	}

	/**
	 * super(in) must consume the base fields first; the reads below must then match
	 * writeToParcel's order exactly, or every later field shifts.
	 */
	@SuppressWarnings({ "WeakerAccess", "unused" })
	private SmartyResultAirport(Parcel in) {
		super(in);
		this.airportCode = in.readString();
		this.airportApiCode = in.readString();
		this.cityId = in.readString();
		this.localizedCityName = in.readString();
		this.airportName = in.readString();
		this.localizedCityOnly = in.readString();
		this.subMetro = in.readString();
	}

	@Override
	public String getCityId() {
		return cityId;
	}

	@Override
	public String getLocalizedCityOnly() {
		return localizedCityOnly;
	}

	@Override
	public String getLocalizedCityName() {
		return localizedCityName;
	}

	@Override
	public String getCityNameForTracking() {
		// Prefers the city-only name when it has text; otherwise falls back to the full localized
		// city name.
		return StringUtils.hasText(localizedCityOnly) ? localizedCityOnly : localizedCityName;
	}

	@Override
	public String getId() {
		// An empty or missing API code falls back to the airport code; for example, apiCode null
		// and airportCode "ABC" gives "ABC".
		return StringUtils.isEmpty(airportApiCode) ? airportCode : airportApiCode;
	}

	public String getAirportApiCode() {
		return airportApiCode;
	}

	public String getAirportCode() {
		return airportCode;
	}

	public String getAirportName() {
		return airportName;
	}

	public String getSubMetro() {
		return subMetro;
	}

	@Override
	public String getPackageDestinationCode() {
		return DestinationType.AIRPORT.apply(airportCode);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Base fields first, then these seven in the order the Parcel constructor reads them; change
	 * both together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(airportCode);
		dest.writeString(airportApiCode);
		dest.writeString(cityId);
		dest.writeString(localizedCityName);
		dest.writeString(airportName);
		dest.writeString(localizedCityOnly);
		dest.writeString(subMetro);
	}

	/**
	 * localizedCityOnly and subMetro are left out here. hashCode leaves out the same two fields,
	 * so equal objects still hash equally.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || !(o instanceof SmartyResultAirport)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SmartyResultAirport that = (SmartyResultAirport) o;
		return !(!EqualityUtils.eq(airportCode, that.airportCode) ||
				!EqualityUtils.eq(airportApiCode, that.airportApiCode) ||
				!EqualityUtils.eq(cityId, that.cityId) ||
				!EqualityUtils.eq(localizedCityName, that.localizedCityName) ||
				!EqualityUtils.eq(airportName, that.airportName));
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = HashCodeUtils.updateHash(result, airportCode);
		result = HashCodeUtils.updateHash(result, airportApiCode);
		result = HashCodeUtils.updateHash(result, cityId);
		result = HashCodeUtils.updateHash(result, localizedCityName);
		result = HashCodeUtils.updateHash(result, airportName);
		return result;
	}

}
