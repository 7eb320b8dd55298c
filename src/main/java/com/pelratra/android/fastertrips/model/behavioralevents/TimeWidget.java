/*
 * Drives one time block in a details layout: a label, a time text and a date text found inside a
 * container view. Callers fill the label and timestamp first. The timestamp is stored so that
 * reconcileDateViewWith can later compare two widgets and decide whether their dates show, with or
 * without a year.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.view.View;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.util.TimeUtils;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.MyTripsFonts;

public abstract class TimeWidget {

    private View widget;
    private TextView label;
    private TextView time;
    private TextView date;

    /**
     * Set by fillTimeAndDateViews; null means no time is known and selects the hiding cases in
     * reconcileDateViewWith.
     */
    private Long timestamp;

    /**
     * The container is found first and its children are looked up inside it, because start and end
     * widgets reuse the same child ids within one layout.
     */
    public TimeWidget(View parent, int resId) {
        widget = parent.findViewById(resId);
        label = (TextView)widget.findViewById(R.id.this_time_label);
        time = (TextView)widget.findViewById(R.id.otherdate_text);
        date = (TextView)widget.findViewById(R.id.date_text);
        MyTripsFonts.applyTypeface(label, time, date);
    }

    public void fillLabelView(int labelTextId) {
        label.setText(labelTextId);
    }

    /**
     * A null timestamp hides the time and date but leaves the label visible; a non-null one shows
     * the time and a date without the year.
     */
    public void fillTimeAndDateViews(Long timestamp) {
        this.timestamp = timestamp;
        if (timestamp != null) {
            fillTimeView();
            fillDateViewNoYear();
        } else {
            hideTimeView();
            hideDateView();
        }
    }

    private void fillTimeView() {
        String timeString = DateFormatter.hoursAndMinutes(timestamp);
        time.setText(timeString);
        time.setVisibility(View.VISIBLE);
    }

    private void fillDateViewNoYear() {
        String dateString = DateFormatter.weekdayMonthDay(timestamp);
        date.setText(dateString);
        date.setVisibility(View.VISIBLE);
    }

    private void fillDateViewIncludeYear() {
        String dateString = DateFormatter.weekdayMonthDayYear(timestamp);
        date.setText(dateString);
        date.setVisibility(View.VISIBLE);
    }

    public void hide() {
        widget.setVisibility(View.GONE);
    }

    public void hideTimeView() {
        time.setVisibility(View.GONE);
    }

    public void showDateView() {
        date.setVisibility(View.VISIBLE);
    }

    public void hideDateView() {
        date.setVisibility(View.GONE);
    }

    /**
     * Reads the timestamps stored by fillTimeAndDateViews, so call that on both widgets first;
     * only the two date views change. Example: a departure late on a year's last day that arrives
     * after midnight falls on different days and years, so both dates get the year.
     */
    public void reconcileDateViewWith(TimeWidget other) {

        if (timestamp != null && other.timestamp != null) {

            if (sameDayAs(other)) { // Both the same day (whatever hour) -- we don't need two different dates
                hideDateView();
                other.hideDateView();
            } else if (sameYearAs(other)) { // Different days in the same year -- we don't need more than the days
                fillDateViewNoYear();
                other.fillDateViewNoYear();
            } else { // Additional year difference requires year labeling
                fillDateViewIncludeYear();
                other.fillDateViewIncludeYear();
            }
        } else if (timestamp != null) { // other is null, so we're not null
            fillDateViewNoYear();
            other.hideDateView();
        } else if (other.timestamp != null) { // other is non-null, we're null
            hideDateView();
            other.fillDateViewNoYear();
        } else { // Both are null
            hideDateView();
            other.hideDateView();
        }

    }

    private boolean sameDayAs(TimeWidget other) {
        return TimeUtils.sameDay(timestamp, other.timestamp);
    }

    private boolean sameYearAs(TimeWidget other) {
        return TimeUtils.sameYear(timestamp, other.timestamp);
    }

}
