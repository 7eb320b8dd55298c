/*
 * Fills a leg card's header from one merged search result leg: the route's airport codes, the
 * departure date, and a line combining duration and stop count. configure stores the leg and the
 * leg total and draws at once. The child views are looked up on every draw, so they must already
 * be in this layout when configure runs. The leg and the total are parcelled in SavedState, and
 * restore replays configure with them.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultLeg;
import com.pelratra.android.trips.util.TripsDurationFormatter;

import java.time.format.DateTimeFormatter;

import org.koin.java.KoinJavaComponent;

public class FlightLegCardHeader extends ConstraintLayout {

    private MergedFlightSearchResultLeg leg;
    private int totalLegs;

    public FlightLegCardHeader(Context context) {
        super(context);
    }

    public FlightLegCardHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateUi() {
        TextView airportCodes = (TextView) findViewById(R.id.airportCodes);
        // The localized string source is fetched from the Koin container on each draw and serves
        // both the title and the subtitle strings.
        LocalizedStrings localizedStrings = KoinJavaComponent.get(LocalizedStrings.class);
        String airportCodesText = localizedStrings
                .getString(R.string.FLIGHT_SEARCH_RESULTS_TITLE, leg.getOriginAirportCode(), leg.getDestinationAirportCode());
        airportCodes.setText(airportCodesText);

        TextView date = (TextView) findViewById(R.id.date);
        // The date pattern is itself a string resource, so the order of weekday, month and day
        // follows the app's resources; it is compiled into a DateTimeFormatter on each draw.
        String dateTimeFormat = getContext().getString(R.string.TRIPS_WEEKDAY_MONTH_DAY);
        String dateText = leg.getDepartureDateTime().format(DateTimeFormatter.ofPattern(dateTimeFormat));
        date.setText(dateText);

        TextView intermediateCountAndDuration = (TextView) findViewById(R.id.durationAndStops);
        String duration = TripsDurationFormatter.duration(leg.getDurationMinutes());
        // Stops are segments minus one: a leg with 3 segments has 2 stops, and a direct leg with 1
        // segment has 0. The same count also picks the plural form.
        int stops = leg.getSegments().size() - 1;
        String stopsText = localizedStrings.getQuantityString(R.plurals.STOPS_PLURAL, stops, stops);
        String legCardHeaderSubtitle = localizedStrings
                .getString(R.string.FLIGHT_DETAILS_LEG_DURATION_AND_STOPS, duration, stopsText);
        intermediateCountAndDuration.setText(legCardHeaderSubtitle);
    }

    public void configure(MergedFlightSearchResultLeg leg, int totalLegs) {
        this.leg = leg;
        this.totalLegs = totalLegs;
        updateUi();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Going through configure both restores the fields and redraws the header in a single
            // step.
            configure(savedState.leg, savedState.totalLegs);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), this);
    }

    private static class SavedState extends BaseSavedState {

        private final MergedFlightSearchResultLeg leg;
        private final int totalLegs;

        private SavedState(Parcelable superState, FlightLegCardHeader flightLegCardHeader) {
            super(superState);
            leg = flightLegCardHeader.leg;
            totalLegs = flightLegCardHeader.totalLegs;
        }

        private SavedState(Parcel source) {
            super(source);
            // Read order mirrors writeToParcel: superclass state, then the leg, then the leg
            // total.
            leg = ParcelUtils.readParcelable(source, MergedFlightSearchResultLeg.CREATOR);
            totalLegs = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeParcelable(dest, leg, flags);
            dest.writeInt(totalLegs);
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
