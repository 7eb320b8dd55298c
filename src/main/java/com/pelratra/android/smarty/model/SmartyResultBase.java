/*
 * Abstract base for all Smarty result kinds. It holds the fields every kind shares, with their
 * Gson JSON keys. Subclasses must call super(in) first when reading a Parcel and
 * super.writeToParcel first when writing one, so the base fields always come ahead of their own.
 * Value equality and hashing cover all seven base fields; subclasses extend both.
 * getPackageDestinationCode throws unless a subclass overrides it, and getLocalizedCityOnly
 * returns null unless overridden.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

/**
 * A representation of everything that is required for all smarty results.
 */
@SuppressWarnings("WeakerAccess")
public abstract class SmartyResultBase implements Parcelable, TimeZoneAware {

	protected static final String REGION_PREFIX = "R:";
	protected static final String COUNTRY_PREFIX = "Y:";
	protected static final String COUNTRY_GROUP_PREFIX = "CG:";

	/**
	 * Public because SmartyResultDeserializer looks up this key to choose the concrete subclass.
	 */
	public static final String LOCATION_TYPE_FIELD_NAME = "loctype";

	@SerializedName(LOCATION_TYPE_FIELD_NAME)
	private final String locationType;

	@SerializedName("displayname")
	private final String localizedDisplayName;

	@SerializedName("searchFormPrimary")
	private final String searchFormPrimary;

	@SerializedName("searchFormSecondary")
	private final String searchFormSecondary;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("shortdisplayname")
	private final String shortDisplayName;

	@SerializedName("timezone")
	private final String timeZoneId;

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("placeID")
	private final String placeID;

	/**
	 * timeZoneId is always null on this path; only Gson or a Parcel can fill it.
	 */
	protected SmartyResultBase(String locationType, String localizedDisplayName, String searchFormPrimary, String searchFormSecondary, String shortDisplayName, String placeID) {
		this.locationType = locationType;
		this.localizedDisplayName = localizedDisplayName;
		this.searchFormPrimary = searchFormPrimary;
		this.searchFormSecondary = searchFormSecondary;
		this.shortDisplayName = shortDisplayName;
		this.timeZoneId = null;
		this.placeID = placeID;
	}

	@SuppressWarnings("unused")
	protected SmartyResultBase() {
		this.locationType = null;
		this.localizedDisplayName = null;
		this.searchFormPrimary = null;
		this.searchFormSecondary = null;
		this.shortDisplayName = null;
		this.timeZoneId = null;
		this.placeID = null;
	}

	/**
	 * Reads the seven fields in exactly writeToParcel's order.
	 */
	protected SmartyResultBase(Parcel in) {
		locationType = in.readString();
		localizedDisplayName = in.readString();
		searchFormPrimary = in.readString();
		searchFormSecondary = in.readString();
		shortDisplayName = in.readString();
		timeZoneId = in.readString();
		placeID = in.readString();
	}

	/**
	 * @return a String that identifies this result.
	 */
	public abstract String getId();

	/**
	 * @return for most objects, the value that will be displayed to the user.
	 */
	public String getLocalizedDisplayName() {
		return localizedDisplayName;
	}

	/**
	 * @return for objects that are tied to a city, the city name alone; null otherwise.
	 */
	public String getLocalizedCityOnly() {
		return null;
	}

	/**
	 * @return a String that identifies this result as a package destination.
	 * @throws UnsupportedOperationException if this result type does not map to a package destination
	 */
	public String getPackageDestinationCode() {
		// The message names the concrete class and its location type. Airport, City, Country,
		// FreeRegion and Hotel results override this method.
		throw new UnsupportedOperationException("class=" + this.getClass().getSimpleName() + " location type=" + locationType);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(locationType);
		dest.writeString(localizedDisplayName);
		dest.writeString(searchFormPrimary);
		dest.writeString(searchFormSecondary);
		dest.writeString(shortDisplayName);
		dest.writeString(timeZoneId);
		dest.writeString(placeID);
	}

	public String getLocationType() {
		return locationType;
	}

	public String getSearchFormPrimary() {
		return searchFormPrimary;
	}

	public String getSearchFormSecondary() {
		return searchFormSecondary;
	}

	public String getShortDisplayName() {
		return shortDisplayName;
	}

	public String getPlaceID() {
		return placeID;
	}

	@Override
	public String getTimeZoneId() {
		return timeZoneId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// instanceof also rejects null. At this level any SmartyResultBase subclass can match;
		// subclasses narrow the check.
		if (!(o instanceof SmartyResultBase)) {
			return false;
		}
		SmartyResultBase that = (SmartyResultBase) o;
		return !(!EqualityUtils.eq(locationType, that.locationType) ||
				!EqualityUtils.eq(localizedDisplayName, that.localizedDisplayName) ||
				!EqualityUtils.eq(searchFormPrimary, that.searchFormPrimary) ||
				!EqualityUtils.eq(searchFormSecondary, that.searchFormSecondary) ||
				!EqualityUtils.eq(shortDisplayName, that.shortDisplayName) ||
				!EqualityUtils.eq(timeZoneId, that.timeZoneId) ||
				!EqualityUtils.eq(placeID, that.placeID));
	}

	@Override
	public int hashCode() {
		// Starts at 1 and folds in the same seven fields that equals compares, keeping hashCode
		// consistent with equals.
		int result = 1;
		result = HashCodeUtils.updateHash(result, locationType);
		result = HashCodeUtils.updateHash(result, localizedDisplayName);
		result = HashCodeUtils.updateHash(result, searchFormPrimary);
		result = HashCodeUtils.updateHash(result, searchFormSecondary);
		result = HashCodeUtils.updateHash(result, shortDisplayName);
		result = HashCodeUtils.updateHash(result, timeZoneId);
		result = HashCodeUtils.updateHash(result, placeID);
		return result;
	}

	@Override
	public String toString() {
		// For example, a city result with primary text "Boston" prints as "SmartyResultCity(city,
		// Boston)".
		return this.getClass().getSimpleName() + '(' + locationType + ", " + searchFormPrimary + ')';
	}

}
