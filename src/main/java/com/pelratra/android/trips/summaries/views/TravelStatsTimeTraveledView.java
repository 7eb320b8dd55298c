/*
 * Compound view that inflates the time-traveled layout into itself and shows three figures from a
 * TravelStats: days away, nights in hotels and whole hours flown. Each figure is formatted for the
 * default locale and paired with a label from TripStatsLabels, which gets the same count. Each
 * call to setTravelStats overwrites all six texts.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.models.stats.TravelStats;
import com.pelratra.android.trips.util.TripStatsLabels;

import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

public class TravelStatsTimeTraveledView extends FrameLayout {

    private final TextView daysAway;
    private final TextView nightsInHotel;
    private final TextView hoursInAir;
    private final TextView daysAwayLabel;
    private final TextView nightsInHotelLabel;
    private final TextView hoursInAirLabel;

    public TravelStatsTimeTraveledView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.travel_stats_time_traveled, this);

        daysAway = findViewById(R.id.daysAway);
        nightsInHotel = findViewById(R.id.nightsInHotel);
        hoursInAir = findViewById(R.id.hoursInAir);
        daysAwayLabel = findViewById(R.id.daysAwayLabel);
        nightsInHotelLabel = findViewById(R.id.nightsInHotelLabel);
        hoursInAirLabel = findViewById(R.id.hoursInAirLabel);
    }

    public void setTravelStats(@NonNull TravelStats travelStats) {
        // NumberFormat.getInstance() uses the default locale, so grouping separators follow the
        // device; 1234 shows as "1,234" under an English locale.
        daysAway.setText(NumberFormat.getInstance().format(travelStats.getDaysTraveled()));
        nightsInHotel.setText(NumberFormat.getInstance().format(travelStats.getNightsAccommodated()));
        // Minutes are truncated to whole hours; 150 minutes gives 2. The same truncated value
        // feeds both the number and its label, so the two always agree.
        int hoursFlown = (int) TimeUnit.MINUTES.toHours(travelStats.getMinutesFlown());
        hoursInAir.setText(NumberFormat.getInstance().format(hoursFlown));
        daysAwayLabel.setText(TripStatsLabels.getDaysOnTheRoadLabel(getContext(), travelStats.getDaysTraveled()));
        nightsInHotelLabel.setText(TripStatsLabels.getNightsInHotelsLabel(getContext(), travelStats.getNightsAccommodated()));
        hoursInAirLabel.setText(TripStatsLabels.getHoursInAirLabel(getContext(), hoursFlown));
    }
}
