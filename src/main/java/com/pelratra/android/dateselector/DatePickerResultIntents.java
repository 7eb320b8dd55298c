/*
 * Builds result Intents that carry a picked date range, a date and time, pick-up and drop-off
 * times, or flexibility options under private extra keys, and reads those values back from a
 * returned Intent. Each create method starts from an empty Intent and chains putExtra calls, so a
 * reader only finds the keys that the matching create method wrote. Every getter throws when its
 * extra is absent instead of returning null. The three DateRange getters first pass the Intent to
 * IntentUtils.dumpIntentExtrasToFabric under the tag "DatePicker".
 */
package com.pelratra.android.dateselector;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.util.IntentUtils;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy;

import java.time.LocalDate;
import java.time.LocalTime;

import java.util.Objects;

/**
 * Factory class for creating and reading date picker result intents.
 */
@SuppressWarnings("WeakerAccess")
public class DatePickerResultIntents {

    /**
     * Written only by the createFlexibleDateRangeResult overload that takes a
     * PackageFlexDateStrategy, and read by getPackageFlexStrategy.
     */
    private static final String EXTRA_PACKAGE_FLEX_STRATEGY = "DatePickerResultIntents.EXTRA_PACKAGE_FLEX_STRATEGY";

    private static final String EXTRA_RETURN_FLEX_OPTION = "DatePickerResultIntents.EXTRA_RETURN_FLEX_OPTION";

    private static final String EXTRA_DEPART_FLEX_OPTION = "DatePickerResultIntents.EXTRA_DEPART_FLEX_OPTION";

    private static final String EXTRA_DEPARTURE_DATE = "DatePickerResultIntents.EXTRA_DEPARTURE_DATE";

    private static final String EXTRA_DEPARTURE_TIME = "DatePickerResultIntents.EXTRA_DEPARTURE_TIME";

    /**
     * Written by all four range-producing create methods and read by getRangeStart, getRangeEnd
     * and getSingleDate.
     */
    private static final String EXTRA_DATE_RANGE = "DatePickerResultIntents.EXTRA_DATE_RANGE";

    private static final String EXTRA_PICKUP_TIME = "DatePickerResultIntents.EXTRA_PICKUP_TIME";

    private static final String EXTRA_DROPOFF_TIME = "DatePickerResultIntents.EXTRA_DROPOFF_TIME";

    private DatePickerResultIntents() {
        // prevent instantiations
    }

    /**
     * Result holding only the range, so getPickupTime, getDropoffTime and the flex-option getters
     * throw on this Intent.
     */
    @NonNull
    public static Intent createDateRangeResult(@NonNull DateRange dateRange) {
        return new Intent()
                .putExtra(EXTRA_DATE_RANGE, dateRange);
    }

    /**
     * Stores the range plus two Serializable LocalTime extras, which getPickupTime and
     * getDropoffTime read back.
     */
    @NonNull
    public static Intent createDateRangeTimesResult(@NonNull DateRange dateRange,
                                                    @NonNull LocalTime pickUpTime,
                                                    @NonNull LocalTime dropOffTime) {
        return new Intent()
                .putExtra(EXTRA_DATE_RANGE, dateRange)
                .putExtra(EXTRA_PICKUP_TIME, pickUpTime)
                .putExtra(EXTRA_DROPOFF_TIME, dropOffTime);
    }

    /**
     * Stores a single date and time without a DateRange, so the range getters throw on this Intent
     * and getDateTimeResult is its reader.
     */
    @NonNull
    public static Intent createDateTimeResult(@NonNull LocalDate departureDate, @NonNull LocalTime departureTime) {
        return new Intent()
                .putExtra(EXTRA_DEPARTURE_DATE, departureDate)
                .putExtra(EXTRA_DEPARTURE_TIME, departureTime);
    }

    /**
     * The Parcelable casts select the Parcelable overload of putExtra. departReturnOption is
     * stored under the depart key and arrivalDepartOption under the return key.
     */
    @NonNull
    public static Intent createFlexibleDateRangeResult(@NonNull DateRange dateRange,
                                                       @NonNull DatePickerFlexibleDateOption departReturnOption,
                                                       @NonNull DatePickerFlexibleDateOption arrivalDepartOption) {
        return new Intent()
                .putExtra(EXTRA_DATE_RANGE, dateRange)
                .putExtra(EXTRA_DEPART_FLEX_OPTION, (Parcelable) departReturnOption)
                .putExtra(EXTRA_RETURN_FLEX_OPTION, (Parcelable) arrivalDepartOption);
    }

    @NonNull
    public static Pair<LocalDate, LocalTime> getDateTimeResult(@NonNull Intent result) {
        LocalDate departureDate = (LocalDate) result.getSerializableExtra(EXTRA_DEPARTURE_DATE);
        LocalTime departureTime = (LocalTime) result.getSerializableExtra(EXTRA_DEPARTURE_TIME);
        // Both extras are read before either is checked, so a missing date is reported ahead of a
        // missing time.
        Objects.requireNonNull(departureDate, "EXTRA_DEPARTURE_DATE was null in the intent");
        Objects.requireNonNull(departureTime, "EXTRA_DEPARTURE_TIME was null in the intent");
        // The pair holds the departure date first and the departure time second.
        return new Pair<>(departureDate, departureTime);
    }

    @NonNull
    public static DatePickerFlexibleDateOption getDepartFlexOption(@NonNull Intent result) {
        DatePickerFlexibleDateOption departFlexOption =
                (DatePickerFlexibleDateOption) result.getSerializableExtra(EXTRA_DEPART_FLEX_OPTION);
        Objects.requireNonNull(departFlexOption, "EXTRA_DEPART_FLEX_OPTION was null in the intent");
        return departFlexOption;
    }

    @NonNull
    public static LocalTime getDropoffTime(@NonNull Intent result) {
        LocalTime dropoffTime = (LocalTime) result.getSerializableExtra(EXTRA_DROPOFF_TIME);
        Objects.requireNonNull(dropoffTime, "EXTRA_DROPOFF_TIME was null in the intent");
        return dropoffTime;
    }

    @NonNull
    public static PackageFlexDateStrategy getPackageFlexStrategy(@NonNull Intent result) {
        // Present only when the package overload of createFlexibleDateRangeResult built the
        // Intent.
        PackageFlexDateStrategy strategy = result.getParcelableExtra(EXTRA_PACKAGE_FLEX_STRATEGY);
        Objects.requireNonNull(strategy, "EXTRA_PACKAGE_FLEX_STRATEGY was null in the intent");
        return strategy;
    }

    @NonNull
    public static LocalTime getPickupTime(@NonNull Intent result) {
        LocalTime pickupTime = (LocalTime) result.getSerializableExtra(EXTRA_PICKUP_TIME);
        Objects.requireNonNull(pickupTime, "EXTRA_PICKUP_TIME was null in the intent");
        return pickupTime;
    }

    @NonNull
    public static LocalDate getRangeEnd(@NonNull Intent result) {
        DateRange dateRange = result.getParcelableExtra(EXTRA_DATE_RANGE);
        // Before throwing NullPointerException, the Intent's extras go to IntentUtils, so the log
        // records what the Intent held instead of a range.
        if (dateRange == null) {
            IntentUtils.dumpIntentExtrasToFabric(result, "DatePicker");
            throw new NullPointerException("EXTRA_DATE_RANGE was null in the intent");
        }
        return dateRange.getEnd();
    }

    @NonNull
    public static LocalDate getRangeStart(@NonNull Intent result) {
        DateRange dateRange = result.getParcelableExtra(EXTRA_DATE_RANGE);
        if (dateRange == null) {
            IntentUtils.dumpIntentExtrasToFabric(result, "DatePicker");
            throw new NullPointerException("EXTRA_DATE_RANGE was null in the intent");
        }
        return dateRange.getStart();
    }

    @NonNull
    public static DatePickerFlexibleDateOption getReturnFlexOption(@NonNull Intent result) {
        DatePickerFlexibleDateOption returnFlexOption =
                (DatePickerFlexibleDateOption) result.getSerializableExtra(EXTRA_RETURN_FLEX_OPTION);
        Objects.requireNonNull(returnFlexOption, "EXTRA_RETURN_FLEX_OPTION was null in the intent");
        return returnFlexOption;
    }

    @NonNull
    public static LocalDate getSingleDate(@NonNull Intent result) {
        DateRange dateRange = result.getParcelableExtra(EXTRA_DATE_RANGE);
        if (dateRange == null) {
            IntentUtils.dumpIntentExtrasToFabric(result, "DatePicker");
            throw new NullPointerException("EXTRA_DATE_RANGE was null in the intent");
        }
        // Accepts only a range where DateRange.isSingleDay holds, such as one built when the
        // selected end falls back to the start. A multi-day range throws IllegalStateException
        // with the range in its message.
        if (!dateRange.isSingleDay()) {
            throw new IllegalStateException("getSingleDate() called when dateRange covered more than one day: " + dateRange);
        }
        return dateRange.getStart();
    }

    /**
     * Stores the strategy under its own key instead of two flex options, so getDepartFlexOption
     * and getReturnFlexOption throw on this Intent.
     */
    @NonNull
    public static Intent createFlexibleDateRangeResult(@NonNull DateRange dateRange,
                                                       @NonNull PackageFlexDateStrategy packageFlexDateStrategy) {
        return new Intent()
                .putExtra(EXTRA_DATE_RANGE, dateRange)
                .putExtra(EXTRA_PACKAGE_FLEX_STRATEGY, packageFlexDateStrategy);
    }
}
