/*
 * Describes the place a history search was made for, with one id field per kind of location, and
 * converts it into search inputs for other screens. buildStaysLocation picks the stays location
 * type from whichever ids are present and can blend in text from a clicked result. getId and the
 * is-checks instead go by the type string. buildCarParams copies the display and city fields into
 * car search params. Fields are filled by Gson or by the Parcel constructor, which reads in the
 * order writeToParcel writes.
 */
package com.pelratra.android.account.history.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;

import kotlin.Pair;

public class AccountHistoryLocation implements Parcelable {

    @SerializedName("type")
    private final String type;
    @SerializedName("searchFormPrimary")
    private final String searchFormPrimary;
    @SerializedName("searchFormSecondary")
    private final String searchFormSecondary;
    @SerializedName("shortName")
    private final String localizedDisplayName;
    @SerializedName("cityName")
    private final String localizedCityOnly;
    @SerializedName("cityId")
    private final String cityId;
    @SerializedName("cityImageURL")
    private final String cityImageUrl;
    @SerializedName("landmarkId")
    private final String landmarkId;
    @SerializedName("hotelId")
    private final String hotelId;
    @SerializedName("regionId")
    private final String regionId;
    @SerializedName("freeRegionId")
    private final String freeRegionId;
    @SerializedName("countryId")
    private final String countryId;
    @SerializedName("airportCode")
    private final String airportCode;
    @SerializedName("apiCode")
    private final String apiCode;

    /**
     * The result is a concatenation and so is never null, which means a click always replaces the
     * location's display name.
     */
    private String buildClickDisplayName(AccountHistoryHotelClick click) {
        return click.getBrandText() + " - " + localizedDisplayName;
    }

    /**
     * All type checks and getId go through this lookup of the raw JSON type string.
     */
    private SmartyResultDeserializer.LocationType getTypeAsSmartyType() {
        return SmartyResultDeserializer.LocationType.fromApiKey(type);
    }

    public CarSearchLocationParams buildCarParams() {
        return new CarSearchLocationParams.Builder()
                .setDisplayName(localizedDisplayName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setCityName(localizedCityOnly)
                .setAirportCode(airportCode)
                .build();
    }

    /**
     * Form without a click: the location's own names are used and the hotel id is the candidate
     * result id.
     */
    public Pair<StaysSearchRequestLocation, String> buildStaysLocation() {
        return buildStaysLocation(null);
    }

    /**
     * Throws IllegalStateException unless the type string maps to AIRPORT, so check isAirport
     * first.
     */
    public String getAirportCode() {
        if (!isAirport()) {
            throw new IllegalStateException("can't access airportCode with type: " + type);
        }
        return airportCode;
    }

    public String getApiCode() {
        return this.apiCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityImageUrl() {
        return cityImageUrl;
    }

    public String getFreeRegionId() {
        return freeRegionId;
    }

    public String getHotelId() {
        return hotelId;
    }

    /**
     * Chooses the id field by the type string, not by which fields are filled. City, address and
     * neighborhood all share cityId, and any other enum value throws IllegalArgumentException.
     */
    public String getId() {
        switch (getTypeAsSmartyType()) {
            case AIRPORT:
                return airportCode;
            case FREE_REGION:
                return freeRegionId;
            case REGION:
                return regionId;
            case COUNTRY:
                return countryId;
            case HOTEL:
                return hotelId;
            case LANDMARK:
                return landmarkId;
            case CITY:
            case ADDRESS:
            case NEIGHBORHOOD:
                return cityId;
            default:
                throw new IllegalArgumentException("The type " + type + " is not currently known. Add support for it.");
        }
    }

    public String getLocalizedDisplayName() {
        return localizedDisplayName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }

    public String getType() {
        return type;
    }

    public boolean isAirport() {
        return SmartyResultDeserializer.LocationType.AIRPORT.equals(getTypeAsSmartyType());
    }

    public boolean isFreeRegion() {
        return SmartyResultDeserializer.LocationType.FREE_REGION.equals(getTypeAsSmartyType());
    }

    public boolean isRegion() {
        return SmartyResultDeserializer.LocationType.REGION.equals(getTypeAsSmartyType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(localizedDisplayName);
        dest.writeString(localizedCityOnly);
        dest.writeString(cityId);
        dest.writeString(cityImageUrl);
        dest.writeString(landmarkId);
        dest.writeString(hotelId);
        dest.writeString(regionId);
        dest.writeString(freeRegionId);
        dest.writeString(countryId);
        dest.writeString(airportCode);
        dest.writeString(apiCode);
    }

    public static final Creator<AccountHistoryLocation> CREATOR = new Creator<AccountHistoryLocation>() {
        @Override
        public AccountHistoryLocation createFromParcel(Parcel source) {
            return new AccountHistoryLocation(source);
        }

        @Override
        public AccountHistoryLocation[] newArray(int size) {
            return new AccountHistoryLocation[size];
        }
    };

    private AccountHistoryLocation(Parcel in) {
        type = in.readString();
        searchFormPrimary = in.readString();
        searchFormSecondary = in.readString();
        localizedDisplayName = in.readString();
        localizedCityOnly = in.readString();
        cityId = in.readString();
        cityImageUrl = in.readString();
        landmarkId = in.readString();
        hotelId = in.readString();
        regionId = in.readString();
        freeRegionId = in.readString();
        countryId = in.readString();
        airportCode = in.readString();
        apiCode = in.readString();
    }

    /**
     * Resolves the stays location type by checking ids in a fixed order: country, free region,
     * region, landmark, then a single stay when a result id exists but the city id is empty, then
     * airport, and finally city. For example, with no click and only cityId and hotelId set, the
     * stay branch is skipped because cityId is set and the airport code is empty. The result is
     * CITY with cityId, and the hotel id is returned as the pair's second value.
     */
    public Pair<StaysSearchRequestLocation, String> buildStaysLocation(AccountHistoryHotelClick click) {
        // These locals shadow the fields of the same names, so the fields are read through this.
        String displayName = null;
        String searchFormPrimary = null;
        if (click != null) {
            displayName = buildClickDisplayName(click);
            searchFormPrimary = click.getSearchFormPrimary();
        }
        // With a click the concatenated name is never null, so this fallback applies only when
        // click is null.
        if (displayName == null) {
            displayName = localizedDisplayName;
        }
        // Click text wins when present; otherwise the location's own form text is used, and if
        // that is empty too the display name fills in when the location is built.
        if (searchFormPrimary == null) {
            searchFormPrimary = this.searchFormPrimary;
        }
        // Unlike the primary text, the secondary text has no fallback: a click with null secondary
        // text leaves it null.
        String searchFormSecondary = click != null ? click.getSearchFormSecondary() : this.searchFormSecondary;
        SearchLocationType locationType;
        StaysSearchRequestLocationID locationId;
        // The click's result id takes precedence over the stored hotel id.
        String resultId = click != null ? click.getResultId() : this.hotelId;
        if (!TextUtils.isEmpty(countryId)) {
            locationType = SearchLocationType.COUNTRY;
            locationId = new StaysSearchRequestLocationIDSimple(countryId);
        }
        else if (!TextUtils.isEmpty(freeRegionId)) {
            locationType = SearchLocationType.FREE_REGION;
            locationId = new StaysSearchRequestLocationIDSimple(freeRegionId);
        }
        else if (!TextUtils.isEmpty(regionId)) {
            locationType = SearchLocationType.REGION;
            locationId = new StaysSearchRequestLocationIDSimple(regionId);
        }
        else if (!TextUtils.isEmpty(landmarkId)) {
            locationType = SearchLocationType.LANDMARK;
            locationId = new StaysSearchRequestLocationIDSimple(landmarkId);
        }
        else if (!TextUtils.isEmpty(resultId) && TextUtils.isEmpty(cityId)) {
            locationType = SearchLocationType.STAY;
            locationId = new StaysSearchRequestLocationIDSimple(resultId);
        }
        else if (!TextUtils.isEmpty(airportCode)) {
            locationType = SearchLocationType.AIRPORT;
            // Airports carry both the airport code and the API code.
            locationId = new StaysSearchRequestLocationIDAirport(airportCode, apiCode);
        }
        else {
            // Catch-all for anything not matched above, including the case where cityId itself is
            // empty.
            locationType = SearchLocationType.CITY;
            locationId = new StaysSearchRequestLocationIDSimple(cityId);
        }
        StaysSearchRequestLocation location = new StaysSearchRequestLocation(
                displayName,
                null,
                TextUtils.isEmpty(searchFormPrimary) ? localizedDisplayName : searchFormPrimary,
                searchFormSecondary,
                null,
                null,
                null,
                null,
                locationType,
                locationId,
                cityId
        );
        // A stay location already carries the result id as its location id, so null is returned
        // beside it. Every other type passes resultId along, which may itself be null.
        return new Pair<>(location, locationType == SearchLocationType.STAY ? null : resultId);
    }
}
