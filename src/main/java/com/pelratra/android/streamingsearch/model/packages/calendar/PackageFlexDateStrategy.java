package com.pelratra.android.streamingsearch.model.packages.calendar;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.dateselector.calendar.model.DateRange;

import java.time.LocalDate;

/**
 * How the dates of a package search may move: exact dates, a start date give or take some days, or
 * a stay of a given length anywhere inside a date range. Each kind also says how it is sent to the
 * server and how it is stored.
 */
public interface PackageFlexDateStrategy extends Parcelable {

    FlexDateType getType();

    void writeToPersistableBundle(JobData jobData);

    LocalDate getStartDate();

    /**
     * Null where the strategy has no fixed end date.
     */
    LocalDate getEndDate();

    LocalDate getReferenceStartDate();

    LocalDate getReferenceEndDate();

    LocalDate getEarliestStartDate();

    LocalDate getLatestEndDate();

    String getSearchFormDisplayString(Context context);

    int getLengthOfStay();

    String getApiStartDate();

    String getApiEndDate();

    boolean isExact();

    Integer getApiFlexDays();

    /**
     * "min,max" nights of the stay; "-1,-1" for exact dates.
     */
    String getApiDuration();

    String getApiKey();

    /**
     * The payload after "TYPE:" in the stored form; {@link FlexDateType} reads it back.
     */
    String toExternalForm();

    /**
     * The same strategy over another date range.
     */
    PackageFlexDateStrategy updateDateRange(@NonNull DateRange dateRange);

    boolean validate();
}
