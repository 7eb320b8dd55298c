/*
 * Holds one past package search returned by the account history API. Gson fills it from the JSON
 * keys in the annotations, and it is carried between Android components as a Parcelable.
 * getDestinationParams and getOriginParams rebuild the builder objects a package search takes, and
 * getDateParams picks a flexible-date strategy from flexDays and duration. isExpired compares the
 * start date with today. writeToParcel and the Parcel constructor handle the same seventeen fields
 * in the same order, so any new field must go into both at the same position.
 */
package com.pelratra.android.smarty.net.po;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.account.history.model.AccountHistoryItem;
import app.gson.adapters.LocalDateAdapter;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.smarty.icon.DestinationIcon;
import com.pelratra.android.smarty.model.DestinationType;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams;
import com.pelratra.android.streamingsearch.model.packages.calendar.FrenchFlexDaysStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategyUtils;

import java.time.LocalDate;

public class ApiPackageSearchHistory extends AccountHistoryItem implements Parcelable {

    @SerializedName("location")
    private final String locationDisplay;

    /**
     * The JSON "searchIds" value lands here. getIconResource decodes it into a DestinationType,
     * and getDestinationParams passes it on as the destination code.
     */
    @SerializedName("searchIds")
    private final String destinationCode;

    @SerializedName("ctid")
    private final String cityId;

    @SerializedName("regionId")
    private final String regionId;

    @SerializedName("countryId")
    private final String countryId;

    @JsonAdapter(LocalDateAdapter.class)
    @SerializedName("checkinDateISO")
    private final LocalDate startDate;

    @JsonAdapter(LocalDateAdapter.class)
    @SerializedName("checkoutDateISO")
    private final LocalDate endDate;

    @SerializedName("duration")
    private final String duration;

    /**
     * Null when Gson finds no value. In that case getDateParams builds its strategy from duration
     * instead of from a flex-days count.
     */
    @SerializedName("flexDays")
    private final Integer flexDays;

    @SerializedName("searchFormPrimary")
    private final String searchFormPrimary;

    @SerializedName("searchFormSecondary")
    private final String searchFormSecondary;

    @SerializedName("smartyDisplay")
    private final String smartyDisplay;

    /**
     * Boxed, so it can stay null when absent, unlike the int child counts below, which default to
     * 0.
     */
    @SerializedName("adults")
    private final Integer adults;

    @SerializedName("child1")
    private final int child1;

    @SerializedName("child2")
    private final int child2;

    @SerializedName("child3")
    private final int child3;

    @SerializedName("origin")
    private final String origin;

    /**
     * When flexDays is null, PackageFlexDateStrategyUtils chooses an exact or duration-based
     * strategy using duration. Otherwise flexDays and the date range build a
     * FrenchFlexDaysStrategy, and duration is not consulted.
     */
    public PackageFlexDateStrategy getDateParams() {
        DateRange dateRange = DateRange.create(startDate, endDate);
        if (flexDays == null) {
            return PackageFlexDateStrategyUtils.getExactOrGermanFlexDateStrategy(dateRange, duration);
        } else {
            return new FrenchFlexDaysStrategy(flexDays, dateRange);
        }
    }

    public String getDestination() {
        return locationDisplay;
    }

    public String getOriginCode() {
        return origin;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    /**
     * Maps destinationCode to a DestinationType, then to its icon, and returns that icon's smarty
     * resource id.
     */
    public int getIconResource() {
        return DestinationIcon.fromType(DestinationType.decode(destinationCode)).getSmartyIconResource();
    }

    /**
     * Only a start date strictly before today counts as expired, so a search starting today still
     * counts as current. startDate must be non-null, since isBefore is called on it.
     */
    @Override
    public boolean isExpired() {
        return startDate.isBefore(LocalDate.now());
    }

    /**
     * locationDisplay serves as both the display name and the primary search-form text; the
     * searchFormPrimary, searchFormSecondary and smartyDisplay fields are not read here.
     */
    public PackageSearchDestinationParams getDestinationParams() {
        return new PackageSearchDestinationParams.Builder()
                .setDisplayName(locationDisplay)
                .setDestinationCode(destinationCode)
                .setSearchFormPrimary(locationDisplay)
                .setCityId(cityId)
                .setRegionId(regionId)
                .setCountryId(countryId)
                .build();
    }

    public Integer getAdults() {
        return adults;
    }

    public int getChild1() {
        return child1;
    }

    public int getChild2() {
        return child2;
    }

    public int getChild3() {
        return child3;
    }

    /**
     * The single origin string fills the display name, the primary search-form text and the
     * airport code alike.
     */
    public PackageSearchOriginParams getOriginParams() {
        return new PackageSearchOriginParams.Builder()
                .setDisplayName(origin)
                .setSearchFormPrimary(origin)
                .setAirportCode(origin)
                .build();
    }

    @Override
    public String toString() {
        // Joins the fields as location-code/start/end/duration/adults/child1,child2,child3/origin.
        // flexDays and the city, region and country ids are left out, and null fields print as
        // "null".
        return locationDisplay + "-" + destinationCode + "/" + startDate + "/" + endDate + "/" + duration + "/" + adults + "/" + child1 + "," + child2 + "," + child3 + "/" + origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationDisplay);
        dest.writeString(this.destinationCode);
        dest.writeString(this.cityId);
        dest.writeString(this.regionId);
        dest.writeString(this.countryId);
        ParcelUtils.writeLocalDate(dest, startDate);
        ParcelUtils.writeLocalDate(dest, endDate);
        dest.writeString(this.duration);
        ParcelUtils.writeInteger(dest, this.flexDays);
        dest.writeString(this.searchFormPrimary);
        dest.writeString(this.searchFormSecondary);
        dest.writeString(this.smartyDisplay);
        ParcelUtils.writeInteger(dest, this.adults);
        dest.writeInt(this.child1);
        dest.writeInt(this.child2);
        dest.writeInt(this.child3);
        dest.writeString(this.origin);
    }

    /**
     * Gives Gson a no-arg constructor to create the object through. Values found in the JSON then
     * replace these defaults, so absent child counts stay 0 and other absent fields stay null.
     */
    private ApiPackageSearchHistory() {
        locationDisplay = null;
        destinationCode = null;
        cityId = null;
        regionId = null;
        countryId = null;
        startDate = null;
        endDate = null;
        duration = null;
        flexDays = null;
        searchFormPrimary = null;
        searchFormSecondary = null;
        smartyDisplay = null;
        adults = null;
        child1 = 0;
        child2 = 0;
        child3 = 0;
        origin = null;
    }

    /**
     * Reads in the same order writeToParcel wrote; reordering either side shifts every later
     * field.
     */
    private ApiPackageSearchHistory(Parcel in) {
        this.locationDisplay = in.readString();
        this.destinationCode = in.readString();
        this.cityId = in.readString();
        this.regionId = in.readString();
        this.countryId = in.readString();
        startDate = ParcelUtils.readLocalDate(in);
        endDate = ParcelUtils.readLocalDate(in);
        this.duration = in.readString();
        flexDays = ParcelUtils.readInteger(in);
        this.searchFormPrimary = in.readString();
        this.searchFormSecondary = in.readString();
        this.smartyDisplay = in.readString();
        adults = ParcelUtils.readInteger(in);
        this.child1 = in.readInt();
        this.child2 = in.readInt();
        this.child3 = in.readInt();
        this.origin = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild single instances and
     * arrays.
     */
    public static final Parcelable.Creator<ApiPackageSearchHistory> CREATOR = new Parcelable.Creator<ApiPackageSearchHistory>() {
        @Override
        public ApiPackageSearchHistory createFromParcel(Parcel source) {
            return new ApiPackageSearchHistory(source);
        }

        @Override
        public ApiPackageSearchHistory[] newArray(int size) {
            return new ApiPackageSearchHistory[size];
        }
    };
}
