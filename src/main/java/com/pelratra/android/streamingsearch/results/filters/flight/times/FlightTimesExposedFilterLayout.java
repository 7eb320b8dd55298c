/*
 * Draws the exposed departure-times panel: one departure row per visible leg, a more button and a
 * reset control. updateUi rebuilds the rows from scratch on each call. The delegate can also
 * refresh the reset button on its own after a filter change.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.times;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.tracking.FilterTracker;

import org.koin.java.KoinJavaComponent;

public class FlightTimesExposedFilterLayout extends FrameLayout {

    private final LinearLayout timesContainer;

    private View reset;
    private final View moreButton;

    public FlightTimesExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.streamingsearch_flights_filters_exposed_times_layout, this);
        reset = findViewById(R.id.reset);
        timesContainer = (LinearLayout) findViewById(R.id.timesContainer);
        moreButton = findViewById(R.id.moreButton);
    }

    public void updateResetButton(boolean isActive, Action0 resetCallback) {
        // INVISIBLE keeps the reset control's space, so the layout does not shift.
        reset.setVisibility(isActive ? VISIBLE : INVISIBLE);
        reset.setOnClickListener(view -> {
            FilterTracker.trackFlightEvent("exposed-times-reset-tapped");
            resetCallback.call();
        });
    }

    public void updateUi(int legsCount, FlightTimesFilterState state, TimesFilterRowView.TimesFilterCallbacks callbacks, Action0 moreCallback, Action0 resetCallback) {
        // Old rows and dividers are cleared first, so repeated updates do not stack duplicates.
        timesContainer.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < legsCount; i++) {
            if (state.isDepartureVisible(i)) {
                TimesFilterRowView timesRowFilter = new DepartureTimesFilterRow(getContext());
                timesRowFilter.configure(callbacks, i);
                timesContainer.addView(timesRowFilter);
                // When the flavor check passes, a divider follows each visible row except the row
                // for the last leg. With three legs, dividers can follow legs 0 and 1 only. A
                // hidden leg adds neither a row nor a divider.
                if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo() && i < legsCount - 1) {
                    View dividerView = layoutInflater.inflate(R.layout.filter_divider, timesContainer, false);
                    timesContainer.addView(dividerView);
                }
            }
        }
        moreButton.setOnClickListener(view -> {
            FilterTracker.trackFlightEvent("more-times-tapped");
            moreCallback.call();
        });
        updateResetButton(state.isActive(), resetCallback);
    }

}
