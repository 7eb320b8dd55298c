/*
 * Shows a spinner date-picker dialog that opens on a given day, limits the selectable range by a
 * usage mode, and hands the chosen date back to the caller. newInstance packs the starting day and
 * usage into the fragment arguments, and onCreate unpacks them into fields. onCreateDialog then
 * builds the dialog from those fields, so the fragment has to be created through newInstance. On
 * selection the date goes either to a target fragment as an onActivityResult intent or straight to
 * a TravelerEditActivity host, and the dialog is then dismissed.
 */
package com.pelratra.android.account.traveler.datepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.account.traveler.TravelerEditActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.spinnerdatepicker.SpinnerDatePicker;
import com.pelratra.android.common.uicomponents.spinnerdatepicker.SpinnerDatePickerDialog;

import java.time.LocalDate;
import java.time.ZonedDateTime;

public class DatePickerFragment extends DialogFragment {

    private static final String EXTRA_STARTING_DAY = "DatePickerFragment.EXTRA_STARTING_DAY";
    private static final String EXTRA_USAGE = "DatePickerFragment.EXTRA_USAGE";

    /**
     * Each constant bounds the picker in one direction: passport expiry from below, date of birth
     * from above.
     */
    public enum DatePickerUsage {
        PASSPORTID_EXPIRATION {
            @Override
            public void configureDatePicker(DatePicker datePicker) {
                // The minimum is the current instant minus one second (1000 ms), so the moment of
                // opening, and with it today, stays inside the range.
                datePicker.setMinDate(ZonedDateTime.now().toInstant().toEpochMilli() - 1000);
            }

            @Override
            public void configureDatePicker(SpinnerDatePicker datePicker) {
                // Only the year is bounded here, so earlier days of the current year are not
                // excluded by this call.
                datePicker.setMinYear(getThisYear());
            }
        },
        DATE_OF_BIRTH {
            @Override
            public void configureDatePicker(DatePicker datePicker) {
                datePicker.setMaxDate(ZonedDateTime.now().toInstant().toEpochMilli());
            }

            @Override
            public void configureDatePicker(SpinnerDatePicker datePicker) {
                datePicker.setMaxYear(getThisYear());
            }
        };

        /**
         * Uses the system default time zone, as do the ZonedDateTime.now() calls above.
         */
        private static int getThisYear() {
            return ZonedDateTime.now().getYear();
        }

        public abstract void configureDatePicker(DatePicker datePicker);

        public abstract void configureDatePicker(SpinnerDatePicker datePicker);
    }

    public static final String KEY_DATE_YEAR = "DatePickerFragment.KEY_DATE_YEAR";
    public static final String KEY_DATE_MONTH = "DatePickerFragment.KEY_DATE_MONTH";
    public static final String KEY_DATE_DAY = "DatePickerFragment.KEY_DATE_DAY";
    public static final String KEY_DATE_USAGE = "DatePickerFragment.KEY_DATE_USAGE";

    private LocalDate startingDay;
    private DatePickerUsage usage;

    /**
     * The target fragment takes precedence over the activity. If there is neither, the date is not
     * delivered anywhere, but the dialog is still dismissed.
     */
    private void handleDateSelection(int year, int month, int day) {
        Bundle res = new Bundle();
        res.putInt(KEY_DATE_YEAR, year);
        res.putInt(KEY_DATE_MONTH, month);
        res.putInt(KEY_DATE_DAY, day);
        // The usage is stored by enum name so the receiver can restore it with
        // DatePickerUsage.valueOf and tell which field the date belongs to.
        res.putString(KEY_DATE_USAGE, usage.name());

        Intent intent = new Intent().putExtras(res);

        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

        } else if (getActivity() instanceof TravelerEditActivity) {
            ((TravelerEditActivity) getActivity()).onDateOfBirthSelected(year, month, day);
        }

        getDialog().dismiss();
    }

    public static DatePickerFragment newInstance(LocalDate startingDay, DatePickerUsage datePickerUsage) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_STARTING_DAY, startingDay);
        bundle.putSerializable(EXTRA_USAGE, datePickerUsage);

        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setArguments(bundle);

        return datePickerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment not built by newInstance, and this line would then
        // throw.
        startingDay = (LocalDate) getArguments().getSerializable(EXTRA_STARTING_DAY);
        usage = (DatePickerUsage) getArguments().getSerializable(EXTRA_USAGE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The month is made zero-based for the dialog, e.g. a starting day of 15 March gives month
        // 2 and day 15. The month coming back through the listener is forwarded to
        // handleDateSelection unchanged.
        SpinnerDatePickerDialog datePickerDialog = new SpinnerDatePickerDialog(getActivity(),
                AlertDialog.BUTTON_POSITIVE,
                R.style.DatePickerSpinner,
                (datePicker, year, month, day) -> handleDateSelection(year, month, day),
                startingDay.getYear(),
                startingDay.getMonthValue() - 1,
                startingDay.getDayOfMonth());

        datePickerDialog.setTitle(getResources().getString(R.string.FLIGHT_WHISKY_DOB_HINT));

        // Runs after the dialog is constructed so the usage's range limit lands on that dialog's
        // own picker.
        usage.configureDatePicker(datePickerDialog.getDatePicker());

        return datePickerDialog;
    }
}
