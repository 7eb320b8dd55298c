/*
 * Shows three stop-count options (any, one stop and nonstop) and turns the caller's OptionFilter
 * list into their state. configure maps each filter to its view through StopsFilterType, pushes
 * the price and enabled state, wires a click listener and marks the selected option. A click
 * rewrites the override flag on every filter, re-selects the views and then calls the caller's
 * change callback. Divider visibility is set once, at construction.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType;
import com.pelratra.android.tracking.FilterTracker;

import java.util.List;

public class FlightStopsLayout extends FrameLayout {

    private View oneStopDivider;
    private View anyStopsDivider;

    private FlightStopsOptionView nonstop;
    private FlightStopsOptionView oneStop;
    private FlightStopsOptionView anyStops;

    public FlightStopsLayout(Context context) {
        super(context);
        // Instances created in code show dividers. The XML constructor reads the choice from the
        // styleable instead, and defaults to hidden.
        init(true);
    }

    public FlightStopsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.FlightStopsLayout);
        boolean enableDivider = attributes.getBoolean(0, false);
        attributes.recycle();

        init(enableDivider);
    }

    /**
     * On click, every filter's selectedOverrideDisabled flag is set to the result of
     * StopsFilterType.matchesFilter for the tapped type. The views are then re-selected, and
     * onChange fires last so listeners see the updated flags. The tracking event name starts with
     * advanced or exposed, depending on deeplinkedToAdvanced.
     */
    private void assignListener(final View view, final List<OptionFilter> stopsFilters, final StopsFilterType filterType, final Action0 onChange, boolean deeplinkedToAdvanced) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                FilterTracker.trackFlightEvent((deeplinkedToAdvanced ? "advanced" : "exposed") + "-stops-button-tapped");
                for (OptionFilter stopsFilter : stopsFilters) {
                    boolean should_disable_stop = StopsFilterType.matchesFilter(filterType, stopsFilter);
                    stopsFilter.setSelectedOverrideDisabled(should_disable_stop);
                }
                selectViews(filterType);
                onChange.call();
            }
        });
    }

    /**
     * A StopsFilterType with no view here throws, so a new enum constant needs a matching view
     * before configure can handle it.
     */
    private FlightStopsOptionView getCorrespondingView(StopsFilterType stopsFilterType) {
        switch (stopsFilterType) {
            case ANY:
                return anyStops;
            case ONE_STOP:
                return oneStop;
            case NONSTOP:
                return nonstop;
            default:
                throw new IllegalStateException("No view matching this stopsFilterType" + stopsFilterType);
        }
    }

    private void init(boolean enableDividers) {
        inflate(getContext(), R.layout.streamingsearch_flights_filters_stops_layout, this);
        anyStops = (FlightStopsOptionView) findViewById(R.id.anyStops);
        oneStop = (FlightStopsOptionView) findViewById(R.id.oneStop);
        nonstop = (FlightStopsOptionView) findViewById(R.id.nonstop);
        initDividers(enableDividers);
    }

    private void initDividers(boolean enableDividers) {
        oneStopDivider = findViewById(R.id.oneStopDivider);
        anyStopsDivider = findViewById(R.id.anyStopsDivider);

        final int visibility = enableDividers ? VISIBLE : GONE;

        // If either divider id is not found, neither divider's visibility is changed.
        if (oneStopDivider != null && anyStopsDivider != null) {
            oneStopDivider.setVisibility(visibility);
            anyStopsDivider.setVisibility(visibility);
        }
    }

    /**
     * When the type is one of the three, that view is selected and the other two are explicitly
     * cleared.
     */
    private void selectViews(StopsFilterType stopsFilterType) {
        anyStops.setSelected((stopsFilterType == StopsFilterType.ANY));
        oneStop.setSelected((stopsFilterType == StopsFilterType.ONE_STOP));
        nonstop.setSelected((stopsFilterType == StopsFilterType.NONSTOP));
    }

    /**
     * Selection is applied only when isActive is true; otherwise each view keeps its previous
     * selected state. Two selected filters while active throw, for example NONSTOP and ONE_STOP
     * both selected. Listeners are replaced on each call, so they capture the latest list and
     * callback.
     */
    public void configure(List<OptionFilter> stopsFilters, Action0 onChange, boolean isActive, boolean deeplinkedToAdvanced) {
        OptionFilter activeFilter = null;
        for (OptionFilter stopsFilter : stopsFilters) {
            StopsFilterType stopsFilterType = StopsFilterType.fromFilter(stopsFilter);
            FlightStopsOptionView stopsOptionView = getCorrespondingView(stopsFilterType);
            stopsOptionView.update(stopsFilter);
            assignListener(stopsOptionView, stopsFilters, stopsFilterType, onChange, deeplinkedToAdvanced);
            stopsOptionView.setEnabled(stopsFilter.isEnabled());
            if (stopsFilter.isSelected() && isActive) {
                if (activeFilter != null) {
                    throw new IllegalStateException("More than one stops filter cannot be selected: " + stopsFilter.getValue() + " and " + activeFilter.getValue());
                }
                selectViews(stopsFilterType);
                activeFilter = stopsFilter;
            }
        }
    }

}
