package com.pelratra.android.smarty.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

/**
 * Models a hotel entry in Smarty results, built by Gson through the private no-argument
 * constructor or from a Parcel through CREATOR. getId and getCityId both return the city ID. The
 * hotel's own ID is reached only through getHotelId and getPackageDestinationCode. Parceling
 * appends the hotel ID, the hotel name, the city ID and the city name after the superclass fields,
 * in the same order the Parcel constructor reads them. equals and hashCode extend the superclass
 * versions with all four fields.
 */
public class SmartyResultHotel extends SmartyLatLonResultBase implements CityLocationResult {

	public static final Creator<SmartyResultHotel> CREATOR = new Creator<SmartyResultHotel>() {
		@Override
		public SmartyResultHotel createFromParcel(Parcel in) {
			return new SmartyResultHotel(in);
		}

		@Override
		public SmartyResultHotel[] newArray(int size) {
			return new SmartyResultHotel[size];
		}
	};

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("id")
	private final String hotelId;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("hotelname")
	private final String hotelName;

	@SerializedName("ctid")
	private final String cityId;

	@SerializedName("cityname")
	private final String localizedCityName;

	/**
	 * Used by Gson; the fields are then filled reflectively from "id", "hotelname", "ctid" and
	 * "cityname".
	 */
	private SmartyResultHotel() {
		this.hotelId = null;
		this.hotelName = null;
		this.cityId = null;
		this.localizedCityName = null;
	}

	@SuppressWarnings("WeakerAccess")
	private SmartyResultHotel(Parcel in) {
		super(in);
		this.hotelId = in.readString();
		this.hotelName = in.readString();
		this.cityId = in.readString();
		this.localizedCityName = in.readString();
	}

	@Override
	public String getId() {
		// Returns the city ID, not hotelId.
		return cityId;
	}

	@Override
	public String getCityId() {
		return cityId;
	}

	public String getHotelId() {
		return hotelId;
	}

	@Override
	public String getLocalizedCityName() {
		return localizedCityName;
	}

	@Override
	public String getCityNameForTracking() {
		// Returns localizedCityName with no fallback; this class has no city-only name.
		return localizedCityName;
	}

	public String getHotelName() {
		return hotelName;
	}

	@Override
	public String getPackageDestinationCode() {
		// Uses hotelId rather than cityId, unlike getId.
		return DestinationType.HOTEL.apply(hotelId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(hotelId);
		dest.writeString(hotelName);
		dest.writeString(cityId);
		dest.writeString(localizedCityName);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || !(o instanceof SmartyResultHotel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SmartyResultHotel that = (SmartyResultHotel) o;
		return !(!EqualityUtils.eq(hotelId, that.hotelId) ||
				!EqualityUtils.eq(hotelName, that.hotelName) ||
				!EqualityUtils.eq(cityId, that.cityId) ||
				!EqualityUtils.eq(localizedCityName, that.localizedCityName));
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = HashCodeUtils.updateHash(result, hotelId);
		result = HashCodeUtils.updateHash(result, hotelName);
		result = HashCodeUtils.updateHash(result, cityId);
		result = HashCodeUtils.updateHash(result, localizedCityName);
		return result;
	}

}
