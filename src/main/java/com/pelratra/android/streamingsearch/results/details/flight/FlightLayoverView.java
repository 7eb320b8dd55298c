/*
 * Shows one layover line on the flight details screen: the layover duration in bold, followed by
 * the airport name. configure takes the minutes from a segment and redraws, while setAirportName
 * only stores the name, so it must be called before configure for the name to appear on that draw.
 * Both values survive recreation through SavedState, and the line stays empty until both are
 * known.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailSegment;
import com.pelratra.android.trips.util.TripsDurationFormatter;

/**
 * The view which represents a layover period between two flights on the details screen.
 */
public class FlightLayoverView extends LinearLayout {

    private TextView durationView;

    /**
     * Boxed so that null can mean not yet configured; a null here or in airportName blanks the
     * text.
     */
    private Integer durationMinutes;
    private String airportName;

    public FlightLayoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.streamingsearch_flights_details_flightleg_layover_layout, this);
        durationView = (TextView) findViewById(R.id.layoverDuration);
    }

    private void updateDurationView() {
        if (durationMinutes != null && airportName != null) {
            String duration = TripsDurationFormatter.duration(durationMinutes);
            String durationAndLocation = getContext().getString(R.string.LAYOVER_DURATION_AND_CITY, duration, airportName);
            // The formatted duration is located inside the localized sentence so that only that
            // substring gets the bold span; for example, a 6-character duration found at index 10
            // gives a span from 10 to 16.
            int durationStart = durationAndLocation.indexOf(duration);
            int durationEnd = durationStart + duration.length();
            Spannable spannableString = new SpannableString(durationAndLocation);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either
            // edge of the span.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), durationStart, durationEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            durationView.setText(spannableString);
        } else {
            // Clears any earlier text, so the view does not show an old layover while a value is
            // missing.
            durationView.setText("");
        }
    }

    private void updateUi() {
        updateDurationView();
    }

    public void configure(FlightDetailSegment segment) {
        this.durationMinutes = segment.getLayoverMinutes();
        updateUi();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.durationMinutes = savedState.durationMinutes;
            this.airportName = savedState.airportName;

            // Redraws so the restored minutes and name show again without a new configure call.
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), this);
    }

    /**
     * Does not redraw; the name is applied on the next configure or restore.
     */
    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    private static class SavedState extends BaseSavedState {
        private final Integer durationMinutes;
        private final String airportName;

        private SavedState(Parcelable superState, FlightLayoverView view) {
            super(superState);
            this.durationMinutes = view.durationMinutes;
            this.airportName = view.airportName;
        }

        private SavedState(Parcel source) {
            super(source);
            // Reads in the order writeToParcel writes: superclass state, then minutes, then
            // airport name.
            this.durationMinutes = ParcelUtils.readInteger(source);
            this.airportName = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeInteger(dest, durationMinutes);
            dest.writeString(airportName);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
