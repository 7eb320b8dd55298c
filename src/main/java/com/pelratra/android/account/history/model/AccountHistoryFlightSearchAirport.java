/*
 * Wraps one stored location and its include-nearby-airports flag for one end of a flight leg. It
 * converts them into FlightSearchAirportParams for the search request, and its other getters pass
 * through to the location. The fields set on the params depend on what kind of location it is and
 * on an app config flag.
 */
package com.pelratra.android.account.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import org.koin.java.KoinJavaComponent;

public class AccountHistoryFlightSearchAirport implements Parcelable {

    public static final Creator<AccountHistoryFlightSearchAirport> CREATOR = new Creator<AccountHistoryFlightSearchAirport>() {
        @Override
        public AccountHistoryFlightSearchAirport createFromParcel(Parcel source) {
            return new AccountHistoryFlightSearchAirport(source);
        }

        @Override
        public AccountHistoryFlightSearchAirport[] newArray(int size) {
            return new AccountHistoryFlightSearchAirport[size];
        }
    };

    @SerializedName("location")
    private final AccountHistoryLocation location;

    @SerializedName("nearby")
    private final boolean nearbyAirports;

    /**
     * Display name, both search form lines and the nearby flag are always set. Each of the checks
     * below is independent, so a location reporting more than one kind gets every matching
     * identifier.
     */
    public FlightSearchAirportParams buildAirportParams() {
        final FlightSearchAirportParams.Builder builder = new FlightSearchAirportParams.Builder()
                .setDisplayName(location.getLocalizedDisplayName())
                .setSearchFormPrimary(location.getSearchFormPrimary())
                .setSearchFormSecondary(location.getSearchFormSecondary())
                .setIncludeNearbyAirports(nearbyAirports);
        if (location.isAirport()) {
            builder.setAirportCode(location.getAirportCode());
        }
        // The API code is added only while AppConfig, read from Koin at each call, enables search
        // by API code, so the same stored location can yield different params.
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isFeatureFlightSearchByApiCode()) {
            builder.setAirportApiCode(location.getApiCode());
        }
        if (location.isRegion()) {
            builder.setRegionId(location.getRegionId());
        }
        if (location.isFreeRegion()) {
            builder.setFreeRegionId(location.getFreeRegionId());
        }
        return builder.build();
    }

    public String getAirportCode() {
        return location.getAirportCode();
    }

    public String getApiCode() {
        return location.getApiCode();
    }

    public String getCityId() {
        return location.getCityId();
    }

    public String getCityImageUrl() {
        return location.getCityImageUrl();
    }

    public String getFreeRegionId() {
        return location.getFreeRegionId();
    }

    public String getId() {
        return location.getId();
    }

    public String getLocalizedDisplayName() {
        return location.getLocalizedDisplayName();
    }

    /**
     * Returns the localized display name, the same value as getLocalizedDisplayName.
     */
    public String getRegionName() {
        return location.getLocalizedDisplayName();
    }

    public String getSearchFormPrimary() {
        return location.getSearchFormPrimary();
    }

    public String getType() {
        return location.getType();
    }

    public boolean isLocationIsAirport() {
        return location.isAirport();
    }

    public boolean isNearbyAirports() {
        return nearbyAirports;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Location first, then the flag; the parcel constructor reads them in this order.
        ParcelUtils.writeParcelable(dest, location, flags);
        ParcelUtils.writeBoolean(dest, nearbyAirports);
    }

    private AccountHistoryFlightSearchAirport(final Parcel in) {
        location = ParcelUtils.readParcelable(in, AccountHistoryLocation.CREATOR);
        nearbyAirports = ParcelUtils.readBoolean(in);
    }
}
