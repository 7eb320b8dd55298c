package com.pelratra.android.streamingsearch.model.packages.calendar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pelratra.android.common.models.FlexDateKey;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.dateselector.calendar.model.DateRange;

import java.time.LocalDate;

/**
 * A stay of a fixed length (a number of nights or weeks) that may fall anywhere inside the date
 * range: the range is the travel window, not the stay.
 */
public class GermanFlexDaysStrategy implements PackageFlexDateStrategy {

    public static final Parcelable.Creator<GermanFlexDaysStrategy> CREATOR = new Parcelable.Creator<GermanFlexDaysStrategy>() {
        @Override
        public GermanFlexDaysStrategy createFromParcel(Parcel source) {
            return new GermanFlexDaysStrategy(source);
        }

        @Override
        public GermanFlexDaysStrategy[] newArray(int size) {
            return new GermanFlexDaysStrategy[size];
        }
    };

    private static final String SUFFIX_DATE_RANGE = "_GermanFlexDays";

    private static final String KEY_FLEX_DAYS = "GermanFlexDaysStrategy.KEY_FLEX_DAYS";
    private static final String KEY_STAY_UNIT = "GermanFlexDaysStrategy.KEY_STAY_UNIT";
    private static final String KEY_DATE_RANGE_AVAILABLE = "GermanFlexDaysStrategy.KEY_DATE_RANGE_AVAILABLE";

    /**
     * The length of the stay, counted in stayUnit.
     */
    private final int flexDays;
    private final StayUnit stayUnit;
    private final DateRange dateRange;

    public GermanFlexDaysStrategy(int flexDays, StayUnit stayUnit, DateRange dateRange) {
        this.flexDays = flexDays;
        this.stayUnit = stayUnit;
        this.dateRange = dateRange;
    }

    /**
     * Reads in writeToParcel order.
     */
    private GermanFlexDaysStrategy(Parcel in) {
        this.flexDays = in.readInt();
        this.stayUnit = ParcelUtils.readEnum(in, StayUnit.class);
        this.dateRange = ParcelUtils.readParcelable(in, DateRange.CREATOR);
    }

    public GermanFlexDaysStrategy(JobData jobData) {
        this.flexDays = jobData.getInt(KEY_FLEX_DAYS);
        this.stayUnit = jobData.getEnum(KEY_STAY_UNIT, StayUnit.class);
        if (jobData.getBoolean(KEY_DATE_RANGE_AVAILABLE)) {
            this.dateRange = new DateRange(jobData, SUFFIX_DATE_RANGE);
        } else {
            this.dateRange = null;
        }
    }

    @Override
    public FlexDateType getType() {
        return FlexDateType.FLEX_GERMAN;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flexDays);
        ParcelUtils.writeEnum(dest, stayUnit);
        ParcelUtils.writeParcelable(dest, dateRange, flags);
    }

    @Override
    public void writeToPersistableBundle(JobData jobData) {
        jobData.putInt(KEY_FLEX_DAYS, flexDays);
        jobData.putEnum(KEY_STAY_UNIT, stayUnit);
        if (dateRange != null) {
            jobData.putBoolean(KEY_DATE_RANGE_AVAILABLE, true);
            dateRange.writeToPersistableBundle(jobData, SUFFIX_DATE_RANGE);
        } else {
            jobData.putBoolean(KEY_DATE_RANGE_AVAILABLE, false);
        }
    }

    @Override
    public LocalDate getStartDate() {
        return dateRange.getStart();
    }

    @Override
    public LocalDate getEndDate() {
        return dateRange.getEnd();
    }

    @Override
    public LocalDate getReferenceStartDate() {
        return dateRange.getStart();
    }

    @Override
    public LocalDate getReferenceEndDate() {
        return dateRange.getEnd();
    }

    /**
     * The stay can start on the first day of the window at the earliest.
     */
    @Override
    public LocalDate getEarliestStartDate() {
        return dateRange.getStart();
    }

    /**
     * And it ends on the last day of the window at the latest.
     */
    @Override
    public LocalDate getLatestEndDate() {
        return dateRange.getEnd();
    }

    @Override
    public String getSearchFormDisplayString(Context context) {
        return stayUnit.getDisplayString(context, flexDays);
    }

    /**
     * In nights: 1 week gives 7.
     */
    @Override
    public int getLengthOfStay() {
        return stayUnit.toNights(flexDays);
    }

    @Override
    public String getApiStartDate() {
        return DateStrings.toString(getStartDate());
    }

    @Override
    public String getApiEndDate() {
        return DateStrings.toString(getEndDate());
    }

    @Override
    public boolean isExact() {
        return false;
    }

    /**
     * The start does not move around a date; the window and the duration say it all.
     */
    @Override
    public Integer getApiFlexDays() {
        return null;
    }

    /**
     * Both min and max are the stay length in nights, e.g. 1 week gives "7,7", which
     * PackageFlexDateStrategyUtils.getExactOrGermanFlexDateStrategy maps back to a stay of 7 nights.
     */
    @Override
    public String getApiDuration() {
        int nights = getLengthOfStay();
        return nights + "," + nights;
    }

    /**
     * The window's bounds are exact dates.
     */
    @Override
    public String getApiKey() {
        return FlexDateKey.EXACT.getApiKey();
    }

    /**
     * "UNIT:number", e.g. "WEEKS:1", as FLEX_GERMAN.fromExternalForm reads it.
     */
    @Override
    public String toExternalForm() {
        return stayUnit.name() + ":" + flexDays;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final GermanFlexDaysStrategy that = (GermanFlexDaysStrategy) o;

        return flexDays == that.flexDays
                && stayUnit == that.stayUnit
                && EqualityUtils.eq(dateRange, that.dateRange);
    }

    @Override
    public int hashCode() {
        int result = HashCodeUtils.hashCode(flexDays);
        result = HashCodeUtils.updateHash(result, stayUnit);
        result = HashCodeUtils.updateHash(result, dateRange);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GermanFlexDaysStrategy updateDateRange(@NonNull DateRange dateRange) {
        return new GermanFlexDaysStrategy(flexDays, stayUnit, dateRange);
    }

    /**
     * The stay must last at least one night and fit inside the window.
     */
    @Override
    public boolean validate() {
        int nights = getLengthOfStay();
        return nights > 0 && dateRange != null && nights <= dateRange.daysBetween();
    }
}
