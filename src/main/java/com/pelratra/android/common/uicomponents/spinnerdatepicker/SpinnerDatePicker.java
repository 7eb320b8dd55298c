package com.pelratra.android.common.uicomponents.spinnerdatepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.time.YearMonth;
import java.util.Locale;

/**
 * A date picker made of three spinning wheels: day, month and year. The years offered can be
 * bounded with {@link #setMinYear(int)} and {@link #setMaxYear(int)}; the day wheel always offers
 * the days of the chosen month. Months are 0-based, as in {@link android.widget.DatePicker}.
 */
public class SpinnerDatePicker extends LinearLayout {

    private static final int DEFAULT_MIN_YEAR = 1900;
    private static final int DEFAULT_MAX_YEAR = 2100;

    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;

    public SpinnerDatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        dayPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        yearPicker = new NumberPicker(context);

        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(new DateFormatSymbols(Locale.getDefault()).getShortMonths().clone());
        yearPicker.setMinValue(DEFAULT_MIN_YEAR);
        yearPicker.setMaxValue(DEFAULT_MAX_YEAR);
        yearPicker.setWrapSelectorWheel(false);
        dayPicker.setMinValue(1);

        NumberPicker.OnValueChangeListener updateDays = (picker, oldValue, newValue) -> updateDayRange();
        monthPicker.setOnValueChangedListener(updateDays);
        yearPicker.setOnValueChangedListener(updateDays);

        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(dayPicker, params);
        addView(monthPicker, new LayoutParams(params));
        addView(yearPicker, new LayoutParams(params));
        updateDayRange();
    }

    /** Sets the date shown; the month is 0-based. Values outside the year bounds are clamped. */
    public void init(int year, int monthOfYear, int dayOfMonth) {
        yearPicker.setValue(year);
        monthPicker.setValue(monthOfYear);
        updateDayRange();
        dayPicker.setValue(dayOfMonth);
    }

    public void setMinYear(int minYear) {
        yearPicker.setMinValue(minYear);
        updateDayRange();
    }

    public void setMaxYear(int maxYear) {
        yearPicker.setMaxValue(maxYear);
        updateDayRange();
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    /** 0-based month. */
    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDayOfMonth() {
        return dayPicker.getValue();
    }

    private void updateDayRange() {
        int daysInMonth = YearMonth.of(yearPicker.getValue(), monthPicker.getValue() + 1).lengthOfMonth();
        int day = Math.min(dayPicker.getValue(), daysInMonth);
        dayPicker.setMaxValue(daysInMonth);
        dayPicker.setValue(Math.max(1, day));
    }
}
