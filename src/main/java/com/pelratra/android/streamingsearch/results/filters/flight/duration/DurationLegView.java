/*
 * A view for one flight leg: a title naming where the leg takes off, plus optional layover and
 * leg-duration range sliders. configure binds each slider to a RangeFilter from the host. While
 * the user drags, a progress listener refreshes the labels. On release, a touch listener writes
 * the slider's selection into that filter and notifies the host, and it pauses the outer scroll
 * view for the length of the gesture.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.duration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.appbase.ui.component.scrollview.DisablableScrollView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.model.flight.AirportDetails;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.trips.util.TripsDurationFormatter;

import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class DurationLegView extends FrameLayout {

    private final TextView legTitle;
    private final View layoverContainer;
    private final TextView layoverMinimum;
    private final TextView layoverMaximum;
    private final HorizontalSlider layoverSlider;
    private final View legContainer;
    private final TextView legMinimum;
    private final TextView legMaximum;
    private final HorizontalSlider legSlider;

    /**
     * Both lists are indexed by leg and are the same objects the filter data holds.
     * notifyFilterStateChanged is called after a slider edit has been written back.
     */
    public interface Host {
        List<RangeFilter> getLayover();

        List<RangeFilter> getLegLength();

        DisablableScrollView getScrollView();

        void notifyFilterStateChanged();
    }

    public DurationLegView(Context context) {
        super(context);
        // A feature flag picks between two layouts, and the findViewById calls below expect these
        // ids in whichever layout is inflated.
        int layoutId = ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Flight_Horizontal_Filters()
                ? R.layout.streamingsearch_flights_horizontal_filters_duration_leglayout
                : R.layout.streamingsearch_flights_filters_duration_leglayout;
        inflate(context, layoutId, this);

        legTitle = findViewById(R.id.legTitle);
        layoverContainer = findViewById(R.id.layoverContainer);
        layoverMinimum = findViewById(R.id.layoverMinimum);
        layoverMaximum = findViewById(R.id.layoverMaximum);
        layoverSlider = findViewById(R.id.layoverSlider);
        legContainer = findViewById(R.id.legContainer);
        legMinimum = findViewById(R.id.legMinimum);
        legMaximum = findViewById(R.id.legMaximum);
        legSlider = findViewById(R.id.legSlider);
    }

    private RangeFilter getLayoverDurationFilter(Host host, int legIdx) {
        // Assumes the list has an entry at legIdx. configure calls this only when the caller
        // passed the matching flag, and the fragment derives that flag from
        // DurationFilterSection's bounds and null checks.
        return host.getLayover().get(legIdx);
    }

    private RangeFilter getLegDurationFilter(Host host, int legIdx) {
        return host.getLegLength().get(legIdx);
    }

    private void updateLayoverLabels(RangeFilter filter) {
        // Slider selections are indices into the filter's values array. For example, a selected
        // min of 0 and max of 4 show the formatted values[0] and values[4].
        String minValue = TripsDurationFormatter.smartDuration(filter.getValues()[layoverSlider.getSelectedMinValue()]);
        layoverMinimum.setText(minValue);

        String maxValue = TripsDurationFormatter.smartDuration(filter.getValues()[layoverSlider.getSelectedMaxValue()]);
        layoverMaximum.setText(maxValue);
    }

    private void updateLegLabels(RangeFilter filter) {
        String minValue = TripsDurationFormatter.smartDuration(filter.getValues()[legSlider.getSelectedMinValue()]);
        legMinimum.setText(minValue);

        String maxValue = TripsDurationFormatter.smartDuration(filter.getValues()[legSlider.getSelectedMaxValue()]);
        legMaximum.setText(maxValue);
    }

    public void configure(final Host host, boolean isFilterableLayover, boolean isFilterableLeg, FlightSearchAirportParams airportParam, int legIdx) {
        // Falls back to the destination code when neither a free region id nor a region id is set;
        // otherwise it uses the display name.
        String displayName = airportParam.getFreeRegionId() == null && airportParam.getRegionId() == null ? airportParam.getDestinationCode() : airportParam.getDisplayName();
        FlavorChecker flavorChecker = (FlavorChecker) KoinJavaComponent.get(FlavorChecker.class);
        // For this flavor the name is replaced by the city name of the first airport in the poll
        // response whose city id matches. This requires the context to be a FlightFiltersHost.
        if (flavorChecker.isMomondo()) {
            FlightFiltersHost<?> filtersHost = (FlightFiltersHost<?>) getContext();
            final FlightPollResponse pollResponse = ((FlightPollResponse) filtersHost.getSearchState().getPollResponse());
            Map<String, AirportDetails> airportDetails = pollResponse.getAirportDetails();
            if (airportDetails != null) {
                for (AirportDetails details : airportDetails.values()) {
                    if (details.getCityId().equals(airportParam.getCityId())) {
                        displayName = details.getCityName();
                        break;
                    }
                }
            }
        }

        String legName = getResources().getString(R.string.FLIGHTSEARCH_FILTER_TAKE_OFF_FROM_NO_FORMATTING, displayName);
        legTitle.setText(legName);

        if (isFilterableLayover) {
            final RangeFilter layoverFilter = getLayoverDurationFilter(host, legIdx);
            layoverSlider.setMinValue(layoverFilter.getDefaultMinimum());
            layoverSlider.setMaxValue(layoverFilter.getDefaultMaximum());
            // The selection is restored from the filter, so a rebuilt view shows the current
            // range, not the defaults.
            layoverSlider.setSelectedMinValue(layoverFilter.getSelectedMinimum());
            layoverSlider.setSelectedMaxValue(layoverFilter.getSelectedMaximum());
            // Each slider gets its own listeners bound to its filter, and releasing the slider
            // edits that shared filter object.
            layoverSlider.setOnProgressChangeListener(new SliderProgressListener(layoverFilter));
            layoverSlider.setOnTouchListener(new SliderTouchListener(host.getScrollView(), layoverFilter, () -> host.notifyFilterStateChanged()));
            updateLayoverLabels(layoverFilter);
            layoverContainer.setVisibility(VISIBLE);
        } else {
            layoverContainer.setVisibility(GONE);
        }

        if (isFilterableLeg) {
            final RangeFilter legFilter = getLegDurationFilter(host, legIdx);
            legSlider.setMinValue(legFilter.getDefaultMinimum());
            legSlider.setMaxValue(legFilter.getDefaultMaximum());
            legSlider.setSelectedMinValue(legFilter.getSelectedMinimum());
            legSlider.setSelectedMaxValue(legFilter.getSelectedMaximum());
            legSlider.setOnProgressChangeListener(new SliderProgressListener(legFilter));
            legSlider.setOnTouchListener(new SliderTouchListener(host.getScrollView(), legFilter, () -> host.notifyFilterStateChanged()));
            updateLegLabels(legFilter);
            legContainer.setVisibility(VISIBLE);
        } else {
            legContainer.setVisibility(GONE);
        }
    }

    /**
     * On DOWN it stops the scroll view, during MOVE it asks parents not to intercept, and on UP or
     * CANCEL it restores both. Only UP commits, so a cancelled gesture restores scrolling but
     * writes nothing to the filter.
     */
    private class SliderTouchListener implements OnTouchListener {

        private final DisablableScrollView scrollView;
        private final RangeFilter durationFilter;
        private final Action0 notifyFilterStateChanged;

        private SliderTouchListener(DisablableScrollView scrollView, RangeFilter durationFilter, Action0 notifyFilterStateChanged) {
            this.scrollView = scrollView;
            this.durationFilter = durationFilter;
            this.notifyFilterStateChanged = notifyFilterStateChanged;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollView.disableScrolling();
                    break;
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    scrollView.enableScrolling();
                    break;
                case MotionEvent.ACTION_UP:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    scrollView.enableScrolling();
                    break;
                default:
                    break;
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Casts the touched view to HorizontalSlider, so this listener must only be
                // attached to sliders.
                durationFilter.setSelectedMinimum(((HorizontalSlider) v).getSelectedMinValue());
                durationFilter.setSelectedMaximum(((HorizontalSlider) v).getSelectedMaxValue());
                notifyFilterStateChanged.call();
                // Returning true consumes UP, so by Android's rule the slider's own onTouchEvent
                // does not receive it. Other actions return false and still reach the slider.
                return true;
            }
            return false;
        }
    }

    /**
     * Refreshes only the labels while the slider moves, and the filter is written on release. One
     * class serves both sliders, so the slider is matched by identity to pick its labels.
     */
    private class SliderProgressListener implements HorizontalSlider.ProgressListener {

        private final RangeFilter filter;

        private SliderProgressListener(RangeFilter filter) {
            this.filter = filter;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider) {
            if (slider == layoverSlider) {
                updateLayoverLabels(filter);
            } else if (slider == legSlider) {
                updateLegLabels(filter);
            } else {
                throw new AssertionError("only layover and leg sliders have this listener");
            }
        }
    }
}
