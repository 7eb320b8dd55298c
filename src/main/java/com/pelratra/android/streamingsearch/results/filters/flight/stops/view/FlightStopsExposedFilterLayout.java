/*
 * Hosts the stops option group in a compact exposed panel, together with a reset control and a
 * button that opens the advanced stops view. Callers pass in the filter list, the active state and
 * the callbacks. Each tap is tracked before its callback runs.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.tracking.FilterTracker;

import java.util.List;

public class FlightStopsExposedFilterLayout extends FrameLayout {

    private final FlightStopsLayout flightStopsLayout;
    private final View reset;
    private final TextView moreOptionsButton;

    public FlightStopsExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.streamingsearch_flights_filters_exposed_stops_layout, this);
        reset = findViewById(R.id.reset);
        flightStopsLayout = (FlightStopsLayout) findViewById(R.id.flightStopsLayout);
        moreOptionsButton = (TextView) findViewById(R.id.moreButton);
    }

    public void updateMoreOptionsButton(boolean hasBaggageFees, String text, boolean deepLinkedToAdvanced) {
        moreOptionsButton.setText(text);
        // The more-options button shows only when there are baggage fees and the screen was not
        // deep-linked to the advanced view. Otherwise it is GONE and takes no space.
        moreOptionsButton.setVisibility(hasBaggageFees && !deepLinkedToAdvanced ? VISIBLE : GONE);
    }

    public void updateResetButton(boolean isActive, boolean hasRevertedConfiguredOverrides, Action0 resetCallback) {
        // INVISIBLE rather than GONE keeps the reset control's space reserved, so the panel does
        // not shift when the control toggles. It shows when the filter is active or when
        // configured overrides were reverted.
        reset.setVisibility(isActive || hasRevertedConfiguredOverrides ? VISIBLE : INVISIBLE);
        reset.setOnClickListener(view -> {
            FilterTracker.trackFlightEvent("exposed-stops-reset-tapped");
            resetCallback.call();
        });
    }

    public void updateUi(List<OptionFilter> stopsFilters, boolean isActive, Action0 resetCallback, Action0 moreButtonCallback) {
        // Passing false for deeplinkedToAdvanced makes the option clicks report the exposed
        // tracking label.
        flightStopsLayout.configure(stopsFilters, resetCallback, isActive, false);
        moreOptionsButton.setOnClickListener(view -> {
            FilterTracker.trackFlightEvent("stops-button-tapped", "advanced");
            moreButtonCallback.call();
        });
    }


}
