/*
 * Holds explore-map parameters in three interchangeable forms: assembled through Builder, stored
 * in and restored from JobData, and flattened into a Parcel. The JobData form writes only the
 * values that are set, dates as ISO text and enums by constant name, so the reading constructor
 * can use containsKey to tell unset from set. The Parcel form writes all eight fields in one fixed
 * order, which createFromParcel must read back in the same order. All fields are final, so an
 * instance never changes after construction.
 */
package com.pelratra.android.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.explore.model.ExploreStopsFilter;
import com.pelratra.android.explore.net.ExploreDateMode;

import java.time.LocalDate;

/**
 * What a link or a front-door card asks the explore map to show: origin airport, date range and
 * date mode, budget, flight duration and stops. Unset values are null, except the stops filter,
 * which is ANY when not given.
 */
public class ExploreDeepLinkParams implements Parcelable {

    /**
     * The class-name prefix keeps these keys apart from other entries that share the same JobData.
     */
    private static final String KEY_AIRPORT_CODE = "ExploreDeepLinkParams.KEY_AIRPORT_CODE";
    private static final String KEY_FIRST_DATE = "ExploreDeepLinkParams.KEY_FIRST_DATE";
    private static final String KEY_LAST_DATE = "ExploreDeepLinkParams.KEY_LAST_DATE";
    private static final String KEY_DATES_MODE = "ExploreDeepLinkParams.KEY_DATES_MODE";
    private static final String KEY_BUDGET = "ExploreDeepLinkParams.KEY_BUDGET";
    private static final String KEY_FLIGHT_DURATION = "ExploreDeepLinkParams.KEY_FLIGHT_DURATION";
    private static final String KEY_NON_STOP = "ExploreDeepLinkParams.KEY_NON_STOP";
    private static final String KEY_STOPS = "ExploreDeepLinkParams.KEY_STOPS";

    private final String airportCode;
    private final LocalDate firstDate;
    private final LocalDate lastDate;
    private final ExploreDateMode datesMode;
    private final Integer budget;
    private final Integer flightDuration;
    /**
     * A primitive, so it has no unset state and reads as false when not given.
     */
    private final boolean nonStop;
    private final ExploreStopsFilter stops;

    private ExploreDeepLinkParams(Builder builder) {
        airportCode = builder.airportCode;
        firstDate = builder.firstDate;
        lastDate = builder.lastDate;
        datesMode = builder.datesMode;
        budget = builder.budget;
        flightDuration = builder.flightDuration;
        nonStop = builder.nonStop;
        // A null from the builder becomes ANY, so instances built this way never return null from
        // getStops.
        stops = builder.stops != null ? builder.stops : ExploreStopsFilter.ANY;
    }

    /** Reads back what {@link #writeToPersistableBundle(JobData)} wrote. */
    public ExploreDeepLinkParams(JobData data) {
        airportCode = data.getString(KEY_AIRPORT_CODE);
        // LocalDate.parse expects the yyyy-MM-dd text that toString writes, for example
        // 2024-03-01. Any other text throws DateTimeParseException.
        firstDate = data.containsKey(KEY_FIRST_DATE) ? LocalDate.parse(data.getString(KEY_FIRST_DATE)) : null;
        lastDate = data.containsKey(KEY_LAST_DATE) ? LocalDate.parse(data.getString(KEY_LAST_DATE)) : null;
        // valueOf throws IllegalArgumentException if the stored name no longer matches an
        // ExploreDateMode constant.
        datesMode = data.containsKey(KEY_DATES_MODE) ? ExploreDateMode.valueOf(data.getString(KEY_DATES_MODE)) : null;
        // The containsKey guard keeps a missing budget null instead of reading it as an int.
        budget = data.containsKey(KEY_BUDGET) ? data.getInt(KEY_BUDGET) : null;
        flightDuration = data.containsKey(KEY_FLIGHT_DURATION) ? data.getInt(KEY_FLIGHT_DURATION) : null;
        // A missing key reads as false, which matches the builder's default.
        nonStop = data.getBoolean(KEY_NON_STOP, false);
        // A missing stops key falls back to ANY, the same default the builder constructor uses.
        stops = data.containsKey(KEY_STOPS) ? ExploreStopsFilter.valueOf(data.getString(KEY_STOPS)) : ExploreStopsFilter.ANY;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to either method
     * must be made in both.
     */
    private ExploreDeepLinkParams(Parcel in) {
        airportCode = in.readString();
        firstDate = ParcelUtils.readLocalDate(in);
        lastDate = ParcelUtils.readLocalDate(in);
        datesMode = ParcelUtils.readEnum(in, ExploreDateMode.class);
        budget = ParcelUtils.readInteger(in);
        flightDuration = ParcelUtils.readInteger(in);
        nonStop = ParcelUtils.readBoolean(in);
        stops = ParcelUtils.readEnum(in, ExploreStopsFilter.class);
    }

    /**
     * Null fields are skipped, and nonStop and stops are always written. For example, a builder
     * with only airportCode "BER" and budget 300 writes four keys: the airport code, the budget,
     * nonStop as false and stops as "ANY".
     */
    public void writeToPersistableBundle(JobData data) {
        if (airportCode != null) {
            data.putString(KEY_AIRPORT_CODE, airportCode);
        }
        if (firstDate != null) {
            data.putString(KEY_FIRST_DATE, firstDate.toString());
        }
        if (lastDate != null) {
            data.putString(KEY_LAST_DATE, lastDate.toString());
        }
        if (datesMode != null) {
            data.putString(KEY_DATES_MODE, datesMode.name());
        }
        if (budget != null) {
            // The Integer is unboxed here only after the null check has passed.
            data.putInt(KEY_BUDGET, budget);
        }
        if (flightDuration != null) {
            data.putInt(KEY_FLIGHT_DURATION, flightDuration);
        }
        data.putBoolean(KEY_NON_STOP, nonStop);
        // stops is non-null in every instance built through the builder or from JobData, so name()
        // can be called without a null check.
        data.putString(KEY_STOPS, stops.name());
    }

    public String getAirportCode() {
        return airportCode;
    }

    public LocalDate getFirstDate() {
        return firstDate;
    }

    public LocalDate getLastDate() {
        return lastDate;
    }

    public ExploreDateMode getDatesMode() {
        return datesMode;
    }

    public Integer getBudget() {
        return budget;
    }

    public Integer getFlightDuration() {
        return flightDuration;
    }

    public boolean isNonStop() {
        return nonStop;
    }

    public ExploreStopsFilter getStops() {
        return stops;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: airport code, first date, last date, date mode, budget, flight duration, nonStop,
        // stops. The Parcel constructor relies on exactly this sequence.
        dest.writeString(airportCode);
        ParcelUtils.writeLocalDate(dest, firstDate);
        ParcelUtils.writeLocalDate(dest, lastDate);
        ParcelUtils.writeEnum(dest, datesMode);
        ParcelUtils.writeInteger(dest, budget);
        ParcelUtils.writeInteger(dest, flightDuration);
        ParcelUtils.writeBoolean(dest, nonStop);
        ParcelUtils.writeEnum(dest, stops);
    }

    public static final Creator<ExploreDeepLinkParams> CREATOR = new Creator<ExploreDeepLinkParams>() {
        @Override
        public ExploreDeepLinkParams createFromParcel(Parcel in) {
            return new ExploreDeepLinkParams(in);
        }

        @Override
        public ExploreDeepLinkParams[] newArray(int size) {
            return new ExploreDeepLinkParams[size];
        }
    };

    /**
     * Each setter stores its value and returns the same builder, so calls can be chained. Fields
     * that are never set stay null, except nonStop, which stays false.
     */
    public static class Builder {
        private String airportCode;
        private LocalDate firstDate;
        private LocalDate lastDate;
        private ExploreDateMode datesMode;
        private Integer budget;
        private Integer flightDuration;
        private boolean nonStop;
        private ExploreStopsFilter stops;

        public Builder airportCode(String airportCode) {
            this.airportCode = airportCode;
            return this;
        }

        /**
         * Stores the value as firstDate, and the whole LocalDate is kept, day included.
         */
        public Builder firstMonth(LocalDate firstDate) {
            this.firstDate = firstDate;
            return this;
        }

        public Builder lastMonth(LocalDate lastDate) {
            this.lastDate = lastDate;
            return this;
        }

        public Builder datesMode(ExploreDateMode datesMode) {
            this.datesMode = datesMode;
            return this;
        }

        public Builder budget(Integer budget) {
            this.budget = budget;
            return this;
        }

        public Builder duration(Integer flightDuration) {
            this.flightDuration = flightDuration;
            return this;
        }

        public Builder nonStop(boolean nonStop) {
            this.nonStop = nonStop;
            return this;
        }

        /**
         * Passing null here still gives ANY once build runs.
         */
        public Builder stops(ExploreStopsFilter stops) {
            this.stops = stops;
            return this;
        }

        /**
         * Copies the builder's current values into a new instance, so the builder can be changed
         * afterwards and build called again without affecting the earlier result.
         */
        public ExploreDeepLinkParams build() {
            return new ExploreDeepLinkParams(this);
        }
    }
}
