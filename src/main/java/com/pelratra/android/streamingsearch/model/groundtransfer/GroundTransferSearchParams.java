/*
 * Describes one end of a ground transfer search as twelve string fields that are fixed once built
 * and can be filled only through the Builder or from a parcel. The values come either from a
 * flight airport through from, or from a location search result through Builder.buildFrom, which
 * picks the ids to set by checking the result's runtime type. Equality and hashing look only at
 * the id and code fields, while writeToParcel and the private Parcel constructor move every field
 * in one shared order.
 */
package com.pelratra.android.streamingsearch.model.groundtransfer;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.smarty.model.CityLocationResult;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultCountry;
import com.pelratra.android.smarty.model.SmartyResultHotel;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;

/**
 * One end (departure or destination) of a ground transfer search: a hotel, an airport, a city or a
 * country, with the names the search form shows for it.
 */
public class GroundTransferSearchParams implements Parcelable {

    /**
     * The id the search uses for the place: the location result's id, or the airport code when the
     * place is built from a flight airport.
     */
    private final String destinationCode;
    private final String displayName;
    private final String shortDisplayName;
    private final String searchFormPrimary;
    private final String searchFormSecondary;
    private final String cityId;
    private final String cityName;
    private final String airportCode;
    private final String airportApiCode;
    private final String hotelId;
    private final String countryId;
    private final String timeZoneId;

    /**
     * The builder's values are copied in, so changing or reusing the builder afterwards does not
     * affect a place already built.
     */
    private GroundTransferSearchParams(Builder builder) {
        destinationCode = builder.destinationCode;
        displayName = builder.displayName;
        shortDisplayName = builder.shortDisplayName;
        searchFormPrimary = builder.searchFormPrimary;
        searchFormSecondary = builder.searchFormSecondary;
        cityId = builder.cityId;
        cityName = builder.cityName;
        airportCode = builder.airportCode;
        airportApiCode = builder.airportApiCode;
        hotelId = builder.hotelId;
        countryId = builder.countryId;
        timeZoneId = builder.timeZoneId;
    }

    /**
     * A ground transfer from (or to) the given flight airport.
     */
    public static GroundTransferSearchParams from(FlightSearchAirportParams params) {
        // The airport code fills both destinationCode and airportCode, the hotel and country ids
        // stay null, and build throws IllegalStateException when the airport has no display name.
        return new Builder()
                .setDestinationCode(params.getAirportCode())
                .setDisplayName(params.getDisplayName())
                .setShortDisplayName(params.getShortDisplayName())
                .setSearchFormPrimary(params.getSearchFormPrimary())
                .setSearchFormSecondary(params.getSearchFormSecondary())
                .setCityId(params.getCityId())
                .setCityName(params.getCityName())
                .setAirportCode(params.getAirportCode())
                .setAirportApiCode(params.getAirportApiCode())
                .setTimeZoneId(params.getTimeZoneId())
                .build();
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getShortDisplayName() {
        return shortDisplayName;
    }

    /** Returns the short display name if available, otherwise the display name. */
    public String getCheddarSearchFormName() {
        // TextUtils.isEmpty treats null and "" alike, so an empty short name also falls back to
        // the display name.
        return !TextUtils.isEmpty(shortDisplayName) ? shortDisplayName : displayName;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportApiCode() {
        return airportApiCode;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    /**
     * Two places are the same when they have the same ids; names and texts do not count.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroundTransferSearchParams that = (GroundTransferSearchParams) o;
        // Example: two places built from the same airport with different display names are equal
        // and hash alike, so a set keeps only one of them.
        return EqualityUtils.eq(destinationCode, that.destinationCode)
                && EqualityUtils.eq(cityId, that.cityId)
                && EqualityUtils.eq(airportCode, that.airportCode)
                && EqualityUtils.eq(airportApiCode, that.airportApiCode)
                && EqualityUtils.eq(hotelId, that.hotelId)
                && EqualityUtils.eq(countryId, that.countryId)
                && EqualityUtils.eq(timeZoneId, that.timeZoneId);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares and leaves out names and form texts,
        // so equal places always share a hash.
        int result = 1;
        result = HashCodeUtils.updateHash(result, destinationCode);
        result = HashCodeUtils.updateHash(result, cityId);
        result = HashCodeUtils.updateHash(result, airportCode);
        result = HashCodeUtils.updateHash(result, airportApiCode);
        result = HashCodeUtils.updateHash(result, hotelId);
        result = HashCodeUtils.updateHash(result, countryId);
        result = HashCodeUtils.updateHash(result, timeZoneId);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order.
        dest.writeString(destinationCode);
        dest.writeString(displayName);
        dest.writeString(shortDisplayName);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
        dest.writeString(hotelId);
        dest.writeString(countryId);
        dest.writeString(timeZoneId);
    }

    private GroundTransferSearchParams(Parcel in) {
        // Reads the twelve strings back in the order writeToParcel wrote them; the displayName
        // check in build is not applied on this path.
        destinationCode = in.readString();
        displayName = in.readString();
        shortDisplayName = in.readString();
        searchFormPrimary = in.readString();
        searchFormSecondary = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        airportCode = in.readString();
        airportApiCode = in.readString();
        hotelId = in.readString();
        countryId = in.readString();
        timeZoneId = in.readString();
    }

    /**
     * Android's parcel code finds the creator through this field named CREATOR; createFromParcel
     * hands the parcel to the private constructor.
     */
    public static final Creator<GroundTransferSearchParams> CREATOR = new Creator<GroundTransferSearchParams>() {
        @Override
        public GroundTransferSearchParams createFromParcel(Parcel source) {
            return new GroundTransferSearchParams(source);
        }

        @Override
        public GroundTransferSearchParams[] newArray(int size) {
            return new GroundTransferSearchParams[size];
        }
    };

    /**
     * Every field starts null; the last value set wins.
     */
    public static class Builder {

        private String destinationCode = null;
        private String displayName = null;
        private String shortDisplayName = null;
        private String searchFormPrimary = null;
        private String searchFormSecondary = null;
        private String cityId = null;
        private String cityName = null;
        private String airportCode = null;
        private String airportApiCode = null;
        private String hotelId = null;
        private String countryId = null;
        private String timeZoneId = null;

        /**
         * A place needs a name to be shown on the form.
         */
        public GroundTransferSearchParams build() {
            // Only displayName is required; every other field, destinationCode included, may stay
            // null.
            if (displayName == null) {
                throw new IllegalStateException("displayName may not be null");
            }
            return new GroundTransferSearchParams(this);
        }

        public Builder setDestinationCode(String destinationCode) {
            this.destinationCode = destinationCode;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setShortDisplayName(String shortDisplayName) {
            this.shortDisplayName = shortDisplayName;
            return this;
        }

        public Builder setSearchFormPrimary(String searchFormPrimary) {
            this.searchFormPrimary = searchFormPrimary;
            return this;
        }

        public Builder setSearchFormSecondary(String searchFormSecondary) {
            this.searchFormSecondary = searchFormSecondary;
            return this;
        }

        public Builder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public Builder setAirportCode(String airportCode) {
            this.airportCode = airportCode;
            return this;
        }

        public Builder setAirportApiCode(String airportApiCode) {
            this.airportApiCode = airportApiCode;
            return this;
        }

        public Builder setHotelId(String hotelId) {
            this.hotelId = hotelId;
            return this;
        }

        public Builder setCountryId(String countryId) {
            this.countryId = countryId;
            return this;
        }

        public Builder setTimeZoneId(String timeZoneId) {
            this.timeZoneId = timeZoneId;
            return this;
        }

        /**
         * The place the user picked in the location search: the result's own id is its destination
         * code, and the id of its kind (hotel, airport, country, city) is kept as well.
         */
        public static GroundTransferSearchParams buildFrom(SmartyResultBase smartyResult) {
            // Fields shared by every kind of result are set first, and the ids of each kind follow
            // below.
            Builder builder = new Builder()
                    .setDestinationCode(smartyResult.getId())
                    .setDisplayName(smartyResult.getLocalizedDisplayName())
                    .setShortDisplayName(smartyResult.getShortDisplayName())
                    .setSearchFormPrimary(smartyResult.getSearchFormPrimary())
                    .setSearchFormSecondary(smartyResult.getSearchFormSecondary())
                    .setTimeZoneId(smartyResult.getTimeZoneId());
            // The city check is a separate if, so a result that is both a city location and an
            // airport, hotel or country would get the city fields as well as its own kind's ids.
            if (smartyResult instanceof CityLocationResult) {
                CityLocationResult city = (CityLocationResult) smartyResult;
                builder.setCityId(city.getCityId())
                        .setCityName(city.getLocalizedCityName());
            }
            // Because of the else chain, at most one of the airport, hotel and country ids is set,
            // and the first matching type wins; a result of none of these kinds gets none of them.
            if (smartyResult instanceof SmartyResultAirport) {
                SmartyResultAirport airport = (SmartyResultAirport) smartyResult;
                builder.setAirportCode(airport.getAirportCode())
                        .setAirportApiCode(airport.getAirportApiCode());
            } else if (smartyResult instanceof SmartyResultHotel) {
                builder.setHotelId(((SmartyResultHotel) smartyResult).getHotelId());
            } else if (smartyResult instanceof SmartyResultCountry) {
                builder.setCountryId(((SmartyResultCountry) smartyResult).getCountryId());
            }
            // Throws IllegalStateException when the result has no localized display name.
            return builder.build();
        }
    }
}
