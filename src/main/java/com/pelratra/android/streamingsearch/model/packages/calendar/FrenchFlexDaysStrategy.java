/*
 * Models a package search whose start may shift by a number of flex days around a chosen range,
 * stored as an int plus a DateRange. The int and the range travel together through a Parcel (int
 * first, then range) and through JobData (int key, availability flag, suffixed range keys), and
 * each reader takes them in the writer's order. On the API side it sends a start date, the flex
 * days and a fixed night count, but no end date. The earliest and latest bounds widen the range by
 * the flex days on each side, and getReferenceEndDate may replace the stored range with a widened
 * one.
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

public class FrenchFlexDaysStrategy implements PackageFlexDateStrategy {

    /**
     * Lets FlexDateType.FLEX_FRENCH restore an instance through the private Parcel constructor.
     */
    public static final Parcelable.Creator<FrenchFlexDaysStrategy> CREATOR = new Parcelable.Creator<FrenchFlexDaysStrategy>() {
        @Override
        public FrenchFlexDaysStrategy createFromParcel(Parcel source) {
            return new FrenchFlexDaysStrategy(source);
        }

        @Override
        public FrenchFlexDaysStrategy[] newArray(int size) {
            return new FrenchFlexDaysStrategy[size];
        }
    };

    /**
     * Suffix for the range's JobData keys; reading and writing must use the same one.
     */
    private static final String SUFFIX_DATE_RANGE = "_FrenchFlexDays";

    private static final String KEY_FLEX_DAYS = "FrenchFlexDaysStrategy.KEY_FLEX_DAYS";
    private static final String KEY_DATE_RANGE_AVAILABLE = "FrenchFlexDaysStrategy.KEY_DATE_RANGE_AVAILABLE";

    private int flexDays;
    private DateRange dateRange;

    public FrenchFlexDaysStrategy(int flexDays, DateRange dateRange) {
        this.flexDays = flexDays;
        this.dateRange = dateRange;
    }

    /**
     * Must read flexDays before the range because writeToParcel writes them in that order.
     */
    private FrenchFlexDaysStrategy(Parcel in) {
        this.flexDays = in.readInt();
        this.dateRange = ParcelUtils.readParcelable(in, DateRange.CREATOR);
    }

    /**
     * The flex days are always read, while the range is read only if its availability flag was
     * stored as true.
     */
    public FrenchFlexDaysStrategy(JobData jobData) {
        this.flexDays = jobData.getInt(KEY_FLEX_DAYS);
        boolean dateRangeAvailable = jobData.getBoolean(KEY_DATE_RANGE_AVAILABLE);
        if (dateRangeAvailable) {
            this.dateRange = new DateRange(jobData, SUFFIX_DATE_RANGE);
        } else {
            dateRange = null;
        }
    }

    @Override
    public FlexDateType getType() {
        return FlexDateType.FLEX_FRENCH;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flexDays);
        ParcelUtils.writeParcelable(dest, dateRange, flags);
    }

    @Override
    public void writeToPersistableBundle(JobData jobData) {
        jobData.putInt(KEY_FLEX_DAYS, flexDays);
        if (dateRange != null) {
            jobData.putBoolean(KEY_DATE_RANGE_AVAILABLE, true);
            dateRange.writeToPersistableBundle(jobData, SUFFIX_DATE_RANGE);
        } else {
            jobData.putBoolean(KEY_DATE_RANGE_AVAILABLE, false);
        }
    }

    /**
     * For flexDays 3 and a range from day D to D+7 this gives D-3, and getLatestEndDate gives
     * D+10.
     */
    @Override
    public LocalDate getEarliestStartDate() {
        return dateRange.getStart().minusDays(flexDays);
    }

    @Override
    public LocalDate getLatestEndDate() {
        return dateRange.getEnd().plusDays(flexDays);
    }

    @Override
    public LocalDate getReferenceStartDate() {
        return dateRange.getStart();
    }

    /**
     * A range whose end is not after its start, for example D to D, becomes D to D+1 and replaces
     * the field, which affects later getters, equals, hashCode and serialization.
     */
    @Override
    public LocalDate getReferenceEndDate() {
        if (dateRange.getEnd().isBefore(dateRange.getStart().plusDays(1))) {
            // ensure the range covers at least one night
            dateRange = dateRange.withEnd(dateRange.getStart().plusDays(1));
        }
        return dateRange.getEnd();
    }

    @Override
    public String getSearchFormDisplayString(Context context) {
        // The night count is both the plural quantity and the value formatted into the text.
        int nights = dateRange.daysBetween();
        return context.getResources()
                .getQuantityString(R.plurals.PACKAGE_DURATION_NUMBER_OF_NIGHTS, nights, nights);
    }

    @Override
    public LocalDate getStartDate() {
        return dateRange.getStart();
    }

    @Override
    public LocalDate getEndDate() {
        return null; // Not applicable for this type
    }

    @Override
    public int getLengthOfStay() {
        return dateRange.daysBetween();
    }

    @Override
    public String getApiStartDate() {
        return DateStrings.toString(getStartDate());
    }

    @Override
    public String getApiEndDate() {
        return null;
    }

    @Override
    public boolean isExact() {
        return false;
    }

    @Override
    public Integer getApiFlexDays() {
        return flexDays;
    }

    /**
     * Sends the night count as both minimum and maximum, for example 7 nights gives "7,7".
     */
    @Override
    public String getApiDuration() {
        int nights = dateRange.daysBetween();
        return String.valueOf(nights) + "," + String.valueOf(nights);
    }

    @Override
    public String getApiKey() {
        return FlexDateKey.PLUS_MINUS_THREE_DAYS.getApiKey();
    }

    /**
     * Only flexDays is written, for example "3", which FlexDateType prefixes to "FLEX_FRENCH:3";
     * the range is supplied separately when parsing back.
     */
    @Override
    public String toExternalForm() {
        return Integer.toString(flexDays);
    }

    /**
     * Compares flexDays and the range, the same fields hashCode folds together, so equal instances
     * hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final FrenchFlexDaysStrategy that = (FrenchFlexDaysStrategy) o;

        return EqualityUtils.eq(flexDays, that.flexDays)
                && EqualityUtils.eq(dateRange, that.dateRange);
    }

    @Override
    public int hashCode() {
        int result = HashCodeUtils.hashCode(flexDays);
        result = HashCodeUtils.updateHash(result, dateRange);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps flexDays and puts the new range in a fresh instance.
     */
    @Override
    public FrenchFlexDaysStrategy updateDateRange(@NonNull DateRange dateRange) {
        return new FrenchFlexDaysStrategy(flexDays, dateRange);
    }

    @Override
    public boolean validate() {
        return true;
    }

}
