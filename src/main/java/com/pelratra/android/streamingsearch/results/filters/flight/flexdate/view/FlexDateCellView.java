/*
 * Displays one flexible-date option as a month label and a day-of-month label inflated from a
 * layout, with an equal margin on every side. bindTo stores the option's date string, parses it
 * into a LocalDate to fill both labels, and copies the enabled and selected flags. The stored
 * string is what getValue returns to click handlers, and every selection change restyles both
 * labels.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexdate.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.streamingsearch.model.flight.FlexDateOptionFilter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

public class FlexDateCellView extends LinearLayout {
    private TextView dayView;
    private TextView monthView;
    private String value;

    public FlexDateCellView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The pattern comes from a string resource, so the day format can differ between resource
     * configurations.
     */
    private String getDay(LocalDate localDate) {
        return DateTimeFormatter.ofPattern(getContext().getString(R.string.SHORT_DAY_OF_MONTH)).format(localDate);
    }

    private String getMonth(LocalDate localDate) {
        // The month text is upper-cased with the device's default locale after formatting.
        return DateTimeFormatter.ofPattern(getContext().getString(R.string.SHORT_MONTH)).format(localDate).toUpperCase(Locale.getDefault());
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.flex_date_filter_date_view, this, true);
        this.monthView = (TextView) findViewById(R.id.month);
        this.dayView = (TextView) findViewById(R.id.day);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.FlexDateFilterCellMargin);
        // -2 is WRAP_CONTENT for both dimensions; the picker's date layouts then measure this cell
        // exactly, subtracting this same margin dimension on both sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        setLayoutParams(layoutParams);
    }

    private void updateSelectedState() {
        int textAppearance;
        if (isSelected()) {
            textAppearance = R.style.FlexDateFilterDateTextSelected;
        } else {
            textAppearance = R.style.FlexDateFilterDateText;
        }
        TextViewCompat.setTextAppearance(this.monthView, textAppearance);
        TextViewCompat.setTextAppearance(this.dayView, textAppearance);
    }

    public void bindTo(FlexDateOptionFilter flexDateOptionFilter) {
        this.value = flexDateOptionFilter.getValue();
        LocalDate fromString = DateStrings.fromString(this.value);
        this.monthView.setText(getMonth(fromString));
        this.dayView.setText(getDay(fromString));
        setEnabled(flexDateOptionFilter.isEnabled());
        setSelected(flexDateOptionFilter.isSelected());
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Overridden so the text appearance follows every selection change, including the one made in
     * bindTo.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateSelectedState();
    }
}
