/*
 * Represents one destination result parsed by Gson, holding its places, flight details, trip
 * dates, temperatures, activities and schedule data. The date strings are parsed on first access
 * and cached in transient fields. The lowest and highest temperatures over the months the trip
 * covers are computed once, with sentinels marking when no reading exists. matches checks whether
 * a round-trip, exact-date price alert describes this same trip for a single adult. equals and
 * hashCode depend only on the airport's coordinates. The pin and marker fields hold map state that
 * never goes into the Parcel.
 */
package com.pelratra.android.explore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.common.models.FlexDateKey;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.explore.cluster.ExploreMapDelegate;
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.model.PriceAlertType;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.List;
import java.util.Set;

public class ExploreResult implements Parcelable {

    /**
     * Date format of the departure and return dates sent by the server.
     */
    public static final String SERVER_DATE_FORMAT = "yyyyMMdd";

    /**
     * Year-month format used by the server.
     */
    public static final String SERVER_YEAR_MONTH_FORMAT = "yyyyMM";

    /**
     * The minimum starts at Integer.MAX_VALUE and the maximum at Integer.MIN_VALUE, so the first
     * real reading replaces each in Math.min and Math.max. If a value still equals its sentinel
     * after computing, no reading existed for the trip.
     */
    private static final int MIN_TEMP_UNAVAILABLE = Integer.MAX_VALUE;
    private static final int MAX_TEMP_UNAVAILABLE = Integer.MIN_VALUE;

    public static final Creator<ExploreResult> CREATOR = new Creator<ExploreResult>() {
        @Override
        public ExploreResult createFromParcel(Parcel in) {
            return new ExploreResult(in);
        }

        @Override
        public ExploreResult[] newArray(int size) {
            return new ExploreResult[size];
        }
    };

    @SerializedName(value="country")
    private final ExplorePlace country;

    @SerializedName(value="region")
    private final ExplorePlace region;

    @SerializedName(value="city")
    private final ExploreCity city;

    @SerializedName(value="airport")
    private final ExploreAirport airport;

    @SerializedName(value="displayName")
    private final String displayName;

    @SerializedName(value="departDate")
    private final String departureString;

    @SerializedName(value="returnDate")
    private final String returnString;

    @SerializedName(value="flight")
    private final ExploreFlightInfo flightInfo;

    @SerializedName(value="days")
    private final int tripLengthDays;

    @SerializedName(value="temperatures")
    private final ExploreMonthlyTemperatures temperatures;

    @SerializedName(value="activities")
    private final List<ExploreActivity> activities;

    @SerializedName(value="priceless")
    private final boolean priceless;

    @SerializedName(value="scheduleInfo")
    private final ScheduleInfo scheduleInfo;

    @SerializedName(value="restrictionInfo")
    private final RestrictionInfo restrictionInfo;

    @SerializedName(value="upcomingDepartures")
    private final List<UpcomingDeparture> upcomingDepartures;

    /**
     * These caches are transient, so Gson ignores them, and writeToParcel skips them too. They
     * begin as null and are filled on demand, including after a result is restored from a Parcel.
     */
    private transient Integer minimumTemperature;
    private transient Integer maximumTemperature;
    private transient LocalDate departDate;
    private transient LocalDate returnDate;

    /**
     * Neither field is written to the Parcel, so a restored result has both set to null.
     */
    public ExploreMapDelegate.AirportPin pin;
    public Marker marker;

    public ExploreResult() {
        country = null;
        region = null;
        city = null;
        airport = null;
        displayName = null;
        departureString = null;
        returnString = null;
        flightInfo = null;
        tripLengthDays = 0;
        temperatures = null;
        activities = null;
        priceless = false;
        scheduleInfo = null;
        restrictionInfo = null;
        upcomingDepartures = null;
        maximumTemperature = null;
        minimumTemperature = null;
        departDate = null;
        returnDate = null;
    }

    /**
     * Two results are equal whenever their airports share coordinates, whatever their dates or
     * prices, so a Set keeps one result per airport location.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof ExploreResult)) {
            return false;
        }

        ExploreResult otherResult = (ExploreResult) object;
        return EqualityUtils.eq(this.airport.getCoordinates(), otherResult.airport.getCoordinates());
    }

    /**
     * Hashes the same coordinates that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return HashCodeUtils.hashCode(airport.getCoordinates());
    }

    public List<ExploreActivity> getActivities() {
        return activities;
    }

    public ExploreAirport getAirport() {
        return airport;
    }

    public ExploreCity getCity() {
        return city;
    }

    public ExplorePlace getCountry() {
        return country;
    }

    /**
     * Parses departureString with the yyyyMMdd pattern and caches the result. If parsing throws,
     * nothing is cached, so the next call parses again.
     */
    public LocalDate getDepartDate() {
        if (departDate == null) {
            departDate = LocalDate.parse(departureString, DateTimeFormatter.ofPattern(SERVER_DATE_FORMAT));
        }
        return departDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ExploreFlightInfo getFlightInfo() {
        return flightInfo;
    }

    /**
     * Integer division drops the remainder before adding 1. For example, 90 minutes gives 1 + 1 =
     * 2 hours, and 120 minutes gives 2 + 1 = 3.
     */
    public int getFlightLengthHours() {
        return (flightInfo.getFlightLengthMinutes() / 60) + 1;
    }

    /**
     * Returns Integer.MIN_VALUE when no trip month has a high, so check hasMaximumTemperature
     * first.
     */
    public int getMaximumTemperature() {
        ensureMinMaxTempsComputed();
        return maximumTemperature;
    }

    /**
     * Returns Integer.MAX_VALUE when no trip month has a low, so check hasMinimumTemperature
     * first.
     */
    public int getMinimumTemperature() {
        ensureMinMaxTempsComputed();
        return minimumTemperature;
    }

    public int getNumStops() {
        return flightInfo.getNumStops();
    }

    public ExplorePlace getRegion() {
        return region;
    }

    public RestrictionInfo getRestrictionInfo() {
        return restrictionInfo;
    }

    public LocalDate getReturnDate() {
        if (returnDate == null) {
            returnDate = LocalDate.parse(returnString, DateTimeFormatter.ofPattern(SERVER_DATE_FORMAT));
        }
        return returnDate;
    }

    public ScheduleInfo getScheduleInfo() {
        return scheduleInfo;
    }

    public ExploreMonthlyTemperatures getTemperatures() {
        return temperatures;
    }

    public int getTripLengthDays() {
        return tripLengthDays;
    }

    public List<UpcomingDeparture> getUpcomingDepartures() {
        return upcomingDepartures;
    }

    /**
     * Comparing the boxed Integer with an int constant unboxes it, so this compares values rather
     * than references.
     */
    public boolean hasMaximumTemperature() {
        ensureMinMaxTempsComputed();
        return maximumTemperature != MAX_TEMP_UNAVAILABLE;
    }

    public boolean hasMinimumTemperature() {
        ensureMinMaxTempsComputed();
        return minimumTemperature != MIN_TEMP_UNAVAILABLE;
    }

    public boolean isPriceless() {
        return priceless;
    }

    /**
     * Lazily compute and cache the minimum and maximum temperature for the entire trip.
     */
    private void ensureMinMaxTempsComputed() {
        // Once both fields are set, this check fails on every later call, so the months are
        // scanned only once per instance.
        if (minimumTemperature == null || maximumTemperature == null) {
            minimumTemperature = MIN_TEMP_UNAVAILABLE;
            maximumTemperature = MAX_TEMP_UNAVAILABLE;

            // With no monthly entries, both values stay at their sentinels, and the has-methods
            // return false.
            if (!CollectionUtils.isEmpty(temperatures.getMonthlyTemperatures())) {
                Set<Integer> months = temperatures.getMonthlyTemperatures().keySet();
                for (Integer month : months) {
                    // Only accept minimum and maximum temperatures for the months you are actually traveling.
                    if (notTravelMonth(month)) {
                        continue;
                    }

                    ExploreMonthTemperatureRange tempRange = temperatures.getMonthlyTemperatures().get(month);
                    if (tempRange != null) {
                        // A missing low becomes the minimum's sentinel, which can never lower the
                        // minimum, and a missing high likewise never raises the maximum. For
                        // example, if the trip months have lows 10 and 12 and highs 20 and 25, the
                        // result is a minimum of 10 and a maximum of 25.
                        int lowTemp = tempRange.getLowTemp() != null ? tempRange.getLowTemp() : MIN_TEMP_UNAVAILABLE;
                        int highTemp = tempRange.getHighTemp() != null ? tempRange.getHighTemp() : MAX_TEMP_UNAVAILABLE;
                        minimumTemperature = Math.min(minimumTemperature, lowTemp);
                        maximumTemperature = Math.max(maximumTemperature, highTemp);
                    }
                }
            }
        }
    }

    /**
     * @return true if the given zero-indexed month (0 = January, 11 = December) is not a month
     * you are traveling.
     */
    private boolean notTravelMonth(int zeroIndexedMonth) {
        // getMonthValue returns 1 to 12, so subtracting 1 aligns it with the zero-indexed map
        // keys.
        int zeroIndexedDepartMonth = getDepartDate().getMonthValue() - 1;
        int zeroIndexedReturnMonth = getReturnDate().getMonthValue() - 1;
        // Only months are compared, not years. For example, with a departure in month 10 and a
        // return in month 1, the months 2 through 9 are excluded, while 10, 11, 0 and 1 count as
        // travel months.
        if (zeroIndexedReturnMonth < zeroIndexedDepartMonth) {
            // The trip wraps around the end of the year, so only the months strictly between
            // the return month and the departure month are not travel months.
            return zeroIndexedMonth < zeroIndexedDepartMonth && zeroIndexedMonth > zeroIndexedReturnMonth;
        } else {
            // For example, with a departure in month 5 and a return in month 6, every month below
            // 5 or above 6 is excluded.
            return zeroIndexedMonth < zeroIndexedDepartMonth || zeroIndexedMonth > zeroIndexedReturnMonth;
        }
    }

    /**
     * Check if this result matches the given parameters of the given price alert.
     */
    public boolean matches(String originAirportCode, PriceAlert alert) {
        // Each check returns false on the first mismatch, so only an exact-dates round-trip flight
        // alert can reach the date and passenger comparisons.
        if (alert.getType() != PriceAlertType.FLIGHTS_EXACT_DATES) {
            return false;
        }

        if (!(alert.getDetails() instanceof FlightsExactDatesPriceAlertDetails)) {
            return false;
        }

        if (alert.getFrequency() == PriceAlertFrequency.ON_PRICE_DROP) {
            return false;
        }

        FlightsExactDatesPriceAlertDetails fedDetails = (FlightsExactDatesPriceAlertDetails) alert.getDetails();
        if (fedDetails.getOneWay()) {
            return false;
        }

        // Both airport codes are compared with case-sensitive String.equals. The destination is
        // compared against this result's airport short name.
        if (!originAirportCode.equals(fedDetails.getOriginAirportCode())) {
            return false;
        }

        if (!airport.getShortName().equals(fedDetails.getDestinationAirportCode())) {
            return false;
        }

        if (fedDetails.getDepartureFlexDate() != FlexDateKey.EXACT) {
            return false;
        }

        // getDepartDate parses and caches departureString here if it has not been parsed already.
        if (!getDepartDate().equals(fedDetails.getDepartureDate())) {
            return false;
        }

        if (fedDetails.getReturnFlexDate() != FlexDateKey.EXACT) {
            return false;
        }

        if (!getReturnDate().equals(fedDetails.getReturnDate())) {
            return false;
        }

        // Counts are compared category by category against PtcParams.singleAdult(), so an alert
        // with any other passenger mix does not match.
        PtcParams ptcParams = PtcParams.singleAdult();

        return ptcParams.getAdultsCount() == fedDetails.getAdultCount()
                && ptcParams.getSeniorsCount() == fedDetails.getSeniorCount()
                && ptcParams.getYouthsCount() == fedDetails.getYouthCount()
                && ptcParams.getChildrenCount() == fedDetails.getChildCount()
                && ptcParams.getSeatInfantsCount() == fedDetails.getSeatInfantCount()
                && ptcParams.getLapInfantsCount() == fedDetails.getLapInfantCount();
    }

    /**
     * Reads each field in exactly the order writeToParcel writes it. The cached dates and
     * temperatures start empty again and are recomputed when first used.
     */
    private ExploreResult(Parcel in) {
        country = ParcelUtils.readParcelable(in, ExplorePlace.CREATOR);
        region = ParcelUtils.readParcelable(in, ExplorePlace.CREATOR);
        city = ParcelUtils.readParcelable(in, ExploreCity.CREATOR);
        airport = ParcelUtils.readParcelable(in, ExploreAirport.CREATOR);
        displayName = in.readString();
        departureString = in.readString();
        returnString = in.readString();
        flightInfo = ParcelUtils.readParcelable(in, ExploreFlightInfo.CREATOR);
        tripLengthDays = in.readInt();
        temperatures = ParcelUtils.readParcelable(in, ExploreMonthlyTemperatures.CREATOR);
        // Paired with ParcelUtils.writeEnumList in writeToParcel; the two must stay matched.
        activities = ParcelUtils.createEnumArrayList(in, ExploreActivity.class);
        priceless = ParcelUtils.readBoolean(in);
        scheduleInfo = ParcelUtils.readParcelable(in, ParcelableCreators.getExploreScheduleInfoCreator());
        restrictionInfo = ParcelUtils.readParcelable(in, ParcelableCreators.getExploreRestrictionInfoCreator());
        // Paired with writeTypedList; on Android, a null list written that way reads back as null.
        upcomingDepartures = in.createTypedArrayList(ParcelableCreators.getExploreUpcomingDepartureCreator());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, country, flags);
        ParcelUtils.writeParcelable(dest, region, flags);
        ParcelUtils.writeParcelable(dest, city, flags);
        ParcelUtils.writeParcelable(dest, airport, flags);
        dest.writeString(displayName);
        dest.writeString(departureString);
        dest.writeString(returnString);
        ParcelUtils.writeParcelable(dest, flightInfo, flags);
        dest.writeInt(tripLengthDays);
        ParcelUtils.writeParcelable(dest, temperatures, flags);
        ParcelUtils.writeEnumList(dest, activities);
        ParcelUtils.writeBoolean(dest, priceless);
        ParcelUtils.writeParcelable(dest, scheduleInfo, flags);
        ParcelUtils.writeParcelable(dest, restrictionInfo, flags);
        dest.writeTypedList(upcomingDepartures);
    }
}
