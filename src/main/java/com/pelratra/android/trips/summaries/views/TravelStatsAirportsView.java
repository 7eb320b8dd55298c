/*
 * Shows a count of flights flown and airports visited, plus a list of visited airports, all taken
 * from the TravelStats passed to setTravelStats. When there are more than ten airports, the
 * collapsed list shows the first ten, followed by an expander row that switches between the short
 * and the full list and rebuilds the container each time. With no airports, the list stays empty
 * and the unlock-more-stats promo is shown instead. setTravelStats must run before any list
 * rebuild, because it supplies the airports list and the starting expanded state.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.models.stats.VisitedAirport;
import com.pelratra.android.trips.models.stats.TravelStats;
import com.pelratra.android.trips.tracking.TripStatsTracking;
import com.pelratra.android.trips.util.TripStatsLabels;

import java.text.NumberFormat;
import java.util.List;

public class TravelStatsAirportsView extends FrameLayout {

    /**
     * Number of rows shown while collapsed; longer lists also get an expander row.
     */
    private static final int TOP_AIRPORTS_LIMIT = 10;

    private final TextView flightsCount;
    private final TextView flightsLabel;
    private final TextView airportsCount;
    private final TextView airportsLabel;
    private final ViewGroup airportsContainer;
    private final UnlockMoreStatsPromoView unlockMoreStatsPromoView;

    /**
     * Whether the full list is shown; set by setTravelStats and flipped by each expander click.
     */
    private boolean expanded;
    private List<VisitedAirport> airports;

    public TravelStatsAirportsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.travel_stats_airports_and_flights, this);
        flightsCount = (TextView) findViewById(R.id.flightsCount);
        flightsLabel = (TextView) findViewById(R.id.flightsLabel);
        airportsCount = (TextView) findViewById(R.id.airportsCount);
        airportsLabel = (TextView) findViewById(R.id.airportsLabel);
        airportsContainer = (ViewGroup) findViewById(R.id.airportsContainer);
        unlockMoreStatsPromoView = (UnlockMoreStatsPromoView) findViewById(R.id.unlockMoreStats);
    }

    private void inflateAndAddAirport(LayoutInflater inflater, VisitedAirport visitedAirport, boolean isLast) {
        // Inflated without attaching, so that the row is added to airportsContainer instead of to
        // this view.
        View airportView = inflater.inflate(R.layout.travel_stats_visited_airport, TravelStatsAirportsView.this, false);
        ((TextView) airportView.findViewById(R.id.airportCode)).setText(visitedAirport.getAirportCode());
        ((TextView) airportView.findViewById(R.id.airportName)).setText(visitedAirport.getDisplayName());
        ((TextView) airportView.findViewById(R.id.visitsCount)).setText(String.valueOf(visitedAirport.getNumVisits()));

        // The last row drops its divider so the list ends without a trailing line.
        if (isLast) {
            airportView.findViewById(R.id.divider).setVisibility(GONE);
        }
        airportsContainer.addView(airportView);
    }

    private void inflateAndAddAirportsList() {
        // For example, 12 airports collapsed give 10 rows followed by the expander, and every row
        // keeps its divider; 7 airports give 7 rows, the seventh without a divider, and no
        // expander.
        int upperLimit = expanded ? airports.size() : Math.min(airports.size(), TOP_AIRPORTS_LIMIT);
        boolean shouldShowExpandButton = (airports.size() > TOP_AIRPORTS_LIMIT);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < upperLimit; i++) {
            inflateAndAddAirport(layoutInflater, airports.get(i), !shouldShowExpandButton && i == upperLimit - 1);
        }
        if (shouldShowExpandButton) {
            inflateAndAddExpander(layoutInflater);
        }
    }

    private void inflateAndAddExpander(LayoutInflater layoutInflater) {
        View expandView = layoutInflater.inflate(R.layout.travel_stats_airport_list_expander, TravelStatsAirportsView.this, false);
        TextView expandButtonTitle = (TextView) expandView.findViewById(R.id.actionText);
        // The label names what a click will do: return to the top list when expanded, show all
        // airports when collapsed.
        expandButtonTitle.setText(expanded
                ? R.string.TRAVEL_STATS_VIEW_TOP_AIRPORTS_BUTTON
                : R.string.TRAVEL_STATS_VIEW_ALL_AIRPORTS_BUTTON);
        // A click clears and rebuilds the whole list, including a new expander; the tracking call
        // fires only when expanding, not when collapsing.
        expandView.setOnClickListener(view -> {
            expanded = !expanded;
            airportsContainer.removeAllViews();
            inflateAndAddAirportsList();
            if (expanded) {
                TripStatsTracking.onViewAirportsClicked();
            }
        });
        airportsContainer.addView(expandView);
    }

    /**
     * Lets a caller read the current toggle and pass it back to setTravelStats when binding again.
     */
    public boolean isAirportsListExpanded() {
        return expanded;
    }

    public void setTravelStats(TravelStats travelStats, boolean expanded) {
        // Counts are formatted for the default locale, so 1234 becomes 1,234 in English; each
        // label is also derived from its count.
        flightsCount.setText(NumberFormat.getInstance().format(travelStats.getNumSegmentsFlown()));
        flightsLabel.setText(TripStatsLabels.getFlightsLabel(getContext(), travelStats.getNumSegmentsFlown()));
        airportsCount.setText(NumberFormat.getInstance().format(travelStats.getNumAirports()));
        airportsLabel.setText(TripStatsLabels.getAirportsLabel(getContext(), travelStats.getNumAirports()));

        this.expanded = expanded;
        airports = travelStats.getAirports();

        // Clearing first stops repeated calls from stacking duplicate rows.
        airportsContainer.removeAllViews();
        if (travelStats.hasAirports()) {
            unlockMoreStatsPromoView.setVisibility(GONE);
            inflateAndAddAirportsList();
        } else {
            unlockMoreStatsPromoView.setVisibility(VISIBLE);
        }
    }

    /**
     * Passes the membership flag on to the promo view whether or not it is currently visible.
     */
    public void updateUnlockMoreStatsPromo(boolean isPremiumMember) {
        unlockMoreStatsPromoView.update(isPremiumMember);
    }
}
