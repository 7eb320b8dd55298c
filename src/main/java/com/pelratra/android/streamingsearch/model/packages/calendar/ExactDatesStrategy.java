/*
 * Represents a package search with fixed travel dates: it holds one DateRange and answers its date
 * queries from it with no flex window. An instance comes from the public constructor, from a
 * Parcel through CREATOR, or from JobData, and it writes back to the last two with matching keys
 * and order. The end-date getters widen a same-day range to one night and store the widened range,
 * so later reads, equality and serialization see the adjusted value. Its API values, a "-1,-1"
 * duration and null flex days, are the ones PackageFlexDateStrategyUtils maps back to an exact
 * strategy.
 */
package com.pelratra.android.streamingsearch.model.packages.calendar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.models.FlexDateKey;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.dateselector.calendar.model.DateRange;

import java.time.LocalDate;

public class ExactDatesStrategy implements PackageFlexDateStrategy {

    /**
     * Used by FlexDateType.EXACT to read an instance back from a Parcel; it delegates to the
     * Parcel constructor, which reads only the range.
     */
    public static final Parcelable.Creator<ExactDatesStrategy> CREATOR = new Parcelable.Creator<ExactDatesStrategy>() {
        @Override
        public ExactDatesStrategy createFromParcel(Parcel source) {
            return new ExactDatesStrategy(source);
        }

        @Override
        public ExactDatesStrategy[] newArray(int size) {
            return new ExactDatesStrategy[size];
        }
    };

    /**
     * Passed to DateRange when reading and writing JobData so the range's keys carry this suffix;
     * the writer and the reader must use the same one.
     */
    private static final String SUFFIX_DATE_RANGE = "_ExactDates";

    /**
     * Flag stored beside the range so the JobData constructor can tell whether the suffixed range
     * keys were written at all.
     */
    private static final String KEY_DATE_RANGE_AVAILABLE = "ExactDatesStrategy.KEY_DATE_RANGE_AVAILABLE";

    private DateRange dateRange;

    public ExactDatesStrategy(@NonNull DateRange dateRange) {
        this.dateRange = dateRange;
    }

    /**
     * Reads the single value that writeToParcel writes, through DateRange.CREATOR.
     */
    public ExactDatesStrategy(Parcel in) {
        this.dateRange = ParcelUtils.readParcelable(in, DateRange.CREATOR);
    }

    /**
     * Mirrors writeToPersistableBundle: the flag is read first and the range is read only when the
     * flag is true, so an instance saved without a range comes back without one.
     */
    public ExactDatesStrategy(JobData jobData) {
        boolean dateRangeAvailable = jobData.getBoolean(KEY_DATE_RANGE_AVAILABLE);
        if (dateRangeAvailable) {
            dateRange = new DateRange(jobData, SUFFIX_DATE_RANGE);
        } else {
            dateRange = null;
        }
    }

    @Override
    public FlexDateType getType() {
        return FlexDateType.EXACT;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, dateRange, flags);
    }

    @Override
    public void writeToPersistableBundle(JobData jobData) {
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

    /**
     * If the end is before start plus one day, for example start and end both on day D, the range
     * becomes D to D+1 and replaces the field, so the change lasts for this instance.
     */
    @Override
    public LocalDate getEndDate() {
        // ensure the range covers at least one night
        if (dateRange.getEnd().isBefore(dateRange.getStart().plusDays(1))) {
            dateRange = dateRange.withEnd(dateRange.getStart().plusDays(1));
        }
        return dateRange.getEnd();
    }

    @Override
    public LocalDate getReferenceStartDate() {
        return dateRange.getStart();
    }

    /**
     * Same widening as getEndDate; whichever runs first leaves the adjusted range for the other.
     */
    @Override
    public LocalDate getReferenceEndDate() {
        // ensure the range covers at least one night
        if (dateRange.getEnd().isBefore(dateRange.getStart().plusDays(1))) {
            dateRange = dateRange.withEnd(dateRange.getStart().plusDays(1));
        }
        return dateRange.getEnd();
    }

    @Override
    public LocalDate getEarliestStartDate() {
        return dateRange.getStart();
    }

    /**
     * Returns the stored end without widening, so for a same-day range it differs from getEndDate
     * until one of the widening getters has run.
     */
    @Override
    public LocalDate getLatestEndDate() {
        return dateRange.getEnd();
    }

    @Override
    public String getSearchFormDisplayString(Context context) {
        return context.getString(R.string.CALENDAR_LABEL_EXACT);
    }

    @Override
    public int getLengthOfStay() {
        return dateRange.daysBetween();
    }

    @Override
    public String getApiStartDate() {
        return DateStrings.toString(getStartDate());
    }

    /**
     * Goes through getEndDate, so the API end is the widened end.
     */
    @Override
    public String getApiEndDate() {
        return DateStrings.toString(getEndDate());
    }

    @Override
    public boolean isExact() {
        return true;
    }

    @Override
    public Integer getApiFlexDays() {
        return null; // No flexibility for this one
    }

    /**
     * getExactOrGermanFlexDateStrategy maps this pair back to an exact strategy.
     */
    @Override
    public String getApiDuration() {
        return "-1,-1"; // No flexibility for this one
    }

    @Override
    public String getApiKey() {
        return FlexDateKey.EXACT.getApiKey();
    }

    /**
     * FlexDateType.toExternalForm turns this into "EXACT:", whose empty data part the EXACT
     * constant ignores when parsing.
     */
    @Override
    public String toExternalForm() {
        return ""; // No options for this one
    }

    /**
     * Equality and hashCode both use only the range, so two instances match when their ranges do;
     * widening by an end getter can change that result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ExactDatesStrategy that = (ExactDatesStrategy) o;

        return EqualityUtils.eq(dateRange, that.dateRange);
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.hashCode(dateRange);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns a new instance and leaves this one unchanged.
     */
    @Override
    public ExactDatesStrategy updateDateRange(@NonNull DateRange dateRange) {
        return new ExactDatesStrategy(dateRange);
    }

    @Override
    public boolean validate() {
        return true;
    }
}
