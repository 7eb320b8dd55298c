/*
 * Shows distance-flown figures for all years or one selected year, and shows the per-year chart
 * only in the all-years view. setTravelStats picks the matching TravelStats, fills the distance,
 * times-around-Earth and to-the-Moon labels through TripStatsLabels, and passes the times around
 * Earth, rounded to one decimal, to the circles view.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.models.stats.TravelStats;
import com.pelratra.android.trips.models.stats.TravelStatsSummary;
import com.pelratra.android.trips.util.TripStatsLabels;

public class TravelStatsDistanceTraveledView extends FrameLayout {

    private final TextView distanceFlown;
    private final TextView distanceFlownLabel;
    private final TextView aroundEarth;
    private final TextView toTheMoon;
    private final TravelStatsDistancePerYearChart distancePerYearChart;
    private final CirclesView circlesView;

    public TravelStatsDistanceTraveledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.travel_stats_distance_traveled, this);
        distanceFlown = (TextView) findViewById(R.id.distanceFlown);
        distanceFlownLabel = (TextView) findViewById(R.id.distanceFlownLabel);
        aroundEarth = (TextView) findViewById(R.id.aroundEarth);
        toTheMoon = (TextView) findViewById(R.id.toTheMoon);
        distancePerYearChart = (TravelStatsDistancePerYearChart) findViewById(R.id.distancePerYearChart);
        circlesView = (CirclesView) findViewById(R.id.circlesView);
    }

    /**
     * A null selectedYear means the totals; otherwise that year's entry is read from the yearly
     * map.
     */
    public void setTravelStats(TravelStatsSummary travelStatsSummary, Integer selectedYear) {
        final TravelStats stats;
        if (selectedYear == null) {
            stats = travelStatsSummary.getTotalTravelStats();
        } else {
            stats = travelStatsSummary.getYearlyTravelStats().get(selectedYear);
        }

        distanceFlown.setText(TripStatsLabels.getFormattedDistance(stats.getMilesFlown()));
        distanceFlownLabel.setText(TripStatsLabels.getDistanceFlownLabel(getContext(), stats.getMilesFlown()));
        aroundEarth.setText(TripStatsLabels.getFormattedTimesAroundEarth(getContext(), stats.getTimesAroundEarth()));
        toTheMoon.setText(TripStatsLabels.getFormattedTimesToTheMoon(getContext(), stats.getTimesToMoon()));

        // The chart spans every year, so for a single year it is hidden and given no data.
        if (selectedYear == null) {
            distancePerYearChart.setVisibility(VISIBLE);
            distancePerYearChart.setTravelStats(travelStatsSummary);
        } else {
            distancePerYearChart.setVisibility(GONE);
        }

        // Rounds to one decimal: 2.47 × 10 = 24.7, Math.round gives 25, and ÷ 10f gives 2.5.
        circlesView.init(Math.round(stats.getTimesAroundEarth() * 10) / 10f);
    }

    /**
     * Passes the flag straight through to the chart's promo view.
     */
    public void updateUnlockMoreStatsPromo(boolean applicable) {
        distancePerYearChart.updateUnlockMoreStatsPromo(applicable);
    }
}
