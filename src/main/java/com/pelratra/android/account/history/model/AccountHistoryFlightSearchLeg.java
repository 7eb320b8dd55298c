/*
 * Holds one leg of a saved flight search: origin, destination, a departure date string and a flex
 * code as stored in JSON. It parses the date and flex option lazily and caches them, then feeds
 * them with both airports' params into a request leg. It also decides whether the leg is expired
 * and whether both ends carry the identifiers a search needs.
 */
package com.pelratra.android.account.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.common.models.FlexDateKey;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;

import java.time.LocalDate;

public class AccountHistoryFlightSearchLeg implements Parcelable {

    public static final Creator<AccountHistoryFlightSearchLeg> CREATOR = new Creator<AccountHistoryFlightSearchLeg>() {
        @Override
        public AccountHistoryFlightSearchLeg createFromParcel(final Parcel source) {
            return new AccountHistoryFlightSearchLeg(source);
        }

        @Override
        public AccountHistoryFlightSearchLeg[] newArray(final int size) {
            return new AccountHistoryFlightSearchLeg[size];
        }
    };

    @SerializedName("from")
    private final AccountHistoryFlightSearchAirport origin;

    @SerializedName("to")
    private final AccountHistoryFlightSearchAirport destination;

    @SerializedName("depDate")
    private final String departureDatestamp;

    @SerializedName("flex")
    private final String flexCode;

    /**
     * Transient, so Gson skips it and the parcel never carries it; it is filled on the first
     * getDepartureDate call after either kind of creation.
     */
    private transient LocalDate departureDate;

    /**
     * Cache for getDepartureFlex, filled on first use like departureDate.
     */
    private transient DatePickerFlexibleDateOption departureFlex;

    /**
     * Rebuilds both airports' params on every call, so config-dependent fields reflect the current
     * config.
     */
    public StreamingFlightSearchRequestLeg buildRequestLeg() {
        return new StreamingFlightSearchRequestLeg.Builder()
                .setOrigin(origin.buildAirportParams())
                .setDestination(destination.buildAirportParams())
                .setDepartureDate(getDepartureDate())
                .setDepartureFlex(getDepartureFlex())
                .build();
    }

    /**
     * Parses once and reuses the result. If parsing yields null, the cache stays empty and the
     * string is parsed again on the next call.
     */
    public LocalDate getDepartureDate() {
        if (departureDate == null) {
            departureDate = DateStrings.fromString(departureDatestamp);
        }
        return departureDate;
    }

    /**
     * The flex option is cached only when the lookup returns a value; a null result is looked up
     * again next time.
     */
    public DatePickerFlexibleDateOption getDepartureFlex() {
        if (departureFlex == null) {
            final FlexDateKey flexDateKey = FlexDateKey.fromApiKey(flexCode);
            if (flexDateKey != null) {
                departureFlex = DatePickerFlexibleDateOption.fromFlexDateKey(flexDateKey);
            } else {
                // not an API key, so read it as a friendly URL key
                departureFlex = DatePickerFlexibleDateOption.fromFriendlyUrlKey(flexCode);
            }
        }
        return departureFlex;
    }

    public AccountHistoryFlightSearchAirport getDestination() {
        return destination;
    }

    public String getDestinationAirportCode() {
        return destination.getAirportCode();
    }

    public FlightSearchAirportParams getDestinationAirportParams() {
        return destination.buildAirportParams();
    }

    public String getDestinationApiCode() {
        return destination.getApiCode();
    }

    public String getDestinationRegionName() {
        return destination.getRegionName();
    }

    public String getDestinationSearchFormPrimary() {
        return destination.getSearchFormPrimary();
    }

    public AccountHistoryFlightSearchAirport getOrigin() {
        return origin;
    }

    public String getOriginAirportCode() {
        return origin.getAirportCode();
    }

    public FlightSearchAirportParams getOriginAirportParams() {
        return origin.buildAirportParams();
    }

    public String getOriginApiCode() {
        return origin.getApiCode();
    }

    public String getOriginRegionName() {
        return origin.getRegionName();
    }

    public String getOriginSearchFormPrimary() {
        return origin.getSearchFormPrimary();
    }

    public boolean isDestinationLocationIsAirport() {
        return destination.isLocationIsAirport();
    }

    /**
     * Compares with the device's current date in the default time zone. Say today is the 10th: a
     * leg on the 9th is expired, and one on the 10th is not.
     */
    public boolean isExpired() {
        final LocalDate today = LocalDate.now();
        return getDepartureDate().isBefore(today);
    }

    public boolean isOriginLocationIsAirport() {
        return origin.isLocationIsAirport();
    }

    /**
     * Each end needs a city id or a free region id. An end with only an airport code, for example,
     * makes the leg invalid.
     */
    public boolean isValid() {
        return (origin.getCityId() != null || origin.getFreeRegionId() != null)
                && (destination.getCityId() != null || destination.getFreeRegionId() != null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Order is origin, destination, date string, flex code, matching the parcel constructor.
        ParcelUtils.writeParcelable(dest, origin, flags);
        ParcelUtils.writeParcelable(dest, destination, flags);
        dest.writeString(departureDatestamp);
        dest.writeString(flexCode);
    }

    private AccountHistoryFlightSearchLeg(final Parcel in) {
        origin = ParcelUtils.readParcelable(in, AccountHistoryFlightSearchAirport.CREATOR);
        destination = ParcelUtils.readParcelable(in, AccountHistoryFlightSearchAirport.CREATOR);
        departureDatestamp = in.readString();
        flexCode = in.readString();
    }

}
