/*
 * Holds an inclusive start and end day, checked by the one private constructor that every other
 * route reaches: the factory, withEnd, the Parcel reader and the JobData reader. A range travels
 * as a Parcelable and is stored in job data as two date strings under suffixed keys. Both readers
 * rebuild it through the same checks, so stored data with the end before the start throws on read.
 */
package com.pelratra.android.dateselector.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

/**
 * An immutable range of days, from start to end inclusive. The end is never before the start.
 */
public final class DateRange implements Parcelable {

    /**
     * Callers add a suffix so several ranges can share one JobData; for example, suffix "Out"
     * gives the key DateRange.KEY_STARTOut.
     */
    private static final String KEY_START = "DateRange.KEY_START";
    private static final String KEY_END = "DateRange.KEY_END";

    public static final Parcelable.Creator<DateRange> CREATOR = new Parcelable.Creator<DateRange>() {
        @Override
        public DateRange createFromParcel(Parcel source) {
            return new DateRange(source);
        }

        @Override
        public DateRange[] newArray(int size) {
            return new DateRange[size];
        }
    };

    @NonNull
    private final LocalDate start;
    @NonNull
    private final LocalDate end;

    private DateRange(@NonNull LocalDate start, @NonNull LocalDate end) {
        Objects.requireNonNull(start, "start");
        Objects.requireNonNull(end, "end");
        // Equal dates pass and give a single-day range; only an end before the start throws.
        if (end.isBefore(start)) {
            throw new IllegalArgumentException("end " + end + " is before start " + start);
        }
        this.start = start;
        this.end = end;
    }

    private DateRange(Parcel in) {
        // Reads start, then end, in the same order writeToParcel writes them.
        this(ParcelUtils.readLocalDate(in), ParcelUtils.readLocalDate(in));
    }

    /**
     * Reads the range that {@link #writeToPersistableBundle(JobData, String)} wrote under the same suffix.
     */
    public DateRange(JobData data, String suffix) {
        // The same null and order checks run here, so bad stored strings fail when the range is
        // built.
        this(DateStrings.fromString(data.getString(KEY_START + suffix)),
                DateStrings.fromString(data.getString(KEY_END + suffix)));
    }

    @NonNull
    public static DateRange create(@NonNull LocalDate start, @NonNull LocalDate end) {
        return new DateRange(start, end);
    }

    @NonNull
    public LocalDate getStart() {
        return start;
    }

    @NonNull
    public LocalDate getEnd() {
        return end;
    }

    /**
     * The number of days from start to end (nights of a stay): 0 for a single day.
     */
    public int daysBetween() {
        // Counts whole days from start to end: an end three days after the start gives 3, and
        // equal dates give 0.
        return (int) ChronoUnit.DAYS.between(start, end);
    }

    public boolean isSingleDay() {
        return start.equals(end);
    }

    @NonNull
    public DateRange withEnd(@NonNull LocalDate newEnd) {
        // Returns a new range and leaves this one unchanged; a newEnd before the start throws.
        return new DateRange(start, newEnd);
    }

    public void writeToPersistableBundle(JobData data, String suffix) {
        // Reading back needs the same suffix passed to the JobData constructor.
        data.putString(KEY_START + suffix, DateStrings.toString(start));
        data.putString(KEY_END + suffix, DateStrings.toString(end));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeLocalDate(dest, start);
        ParcelUtils.writeLocalDate(dest, end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly; the class is final, so no subclass case can arise.
        if (o == null || getClass() != o.getClass()) return false;
        DateRange that = (DateRange) o;
        return start.equals(that.start) && end.equals(that.end);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal ranges get equal hashes.
        return Objects.hash(start, end);
    }

    @NonNull
    @Override
    public String toString() {
        return "DateRange{" + start + " - " + end + "}";
    }
}
