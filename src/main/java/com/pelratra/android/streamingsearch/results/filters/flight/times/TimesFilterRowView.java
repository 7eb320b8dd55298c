/*
 * Draws one leg's time filter: a title, a price graph with a midpoint price label, a range slider,
 * and labels for the selected start and end times. A subclass picks which DateRangeFilter to show
 * and how to title it. configure must run first, because it stores the callbacks and the leg index
 * that every other step reads. While the user drags, only the labels and the graph update. The
 * selected range is written into the filter, and the callbacks are notified, only when the finger
 * is lifted.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.times;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.appbase.ui.component.scrollview.DisablableScrollView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.search.filters.model.DateRangeFilter;
import com.pelratra.android.streamingsearch.model.flight.AirportDetails;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.filters.AirportCodeSpanUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import java.util.List;
import java.util.Map;

public abstract class TimesFilterRowView extends RelativeLayout {

    /**
     * Implemented by TimesFilterFragment. It gives rows access to the live filter lists, the
     * request, price formatting and the enclosing scroll view.
     */
    public interface TimesFilterCallbacks {

        List<DateRangeFilter> getArrivals();

        List<DateRangeFilter> getDepartures();

        String getFormattedAdjustedPrice(int price);

        StreamingFlightSearchRequest getRequest();

        ViewGroup getScrollView();

        void notifyFilterStateChanged();

        void resetTimes();
    }

    /**
     * Updates the labels and the graph live during a drag, using the slider's current positions,
     * but does not write anything to the filter.
     */
    private class SliderProgressListener implements HorizontalSlider.ProgressListener {
        private final DateRangeFilter filter;

        SliderProgressListener(DateRangeFilter filter) {
            this.filter = filter;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider) {
            updateMinimumMaximumLabels(filter);
            graph.onSliderProgressChanged();
        }
    }

    private class SliderTouchListener implements OnTouchListener {

        private final ViewGroup scrollView;
        private final DateRangeFilter filter;
        private final Action0 notifyFilterStateChanged;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Scrolling is turned off on touch down so vertical movement stays with the slider. It
            // is turned back on for both UP and CANCEL, so an interrupted gesture does not leave
            // the scroll view locked.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setScrollingEnabled(false);
                    break;

                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    setScrollingEnabled(true);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    setScrollingEnabled(true);
                    break;
            }

            // Only a finger lift commits the clamped slider positions to the filter and notifies
            // the callbacks; that event is then consumed. Every other event returns false so the
            // slider still gets it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                filter.setSelectedMinimum(getSelectedMinAdjustedForPadding(filter.getValues()));
                filter.setSelectedMaximum(getSelectedMaxAdjustedForPadding(filter.getValues()));
                notifyFilterStateChanged.call();
                return true;
            }

            return false;
        }

        /** A DisablableScrollView is switched off; any other scroll view is kept from intercepting the drag. */
        private void setScrollingEnabled(boolean enabled) {
            if (scrollView instanceof DisablableScrollView) {
                if (enabled) {
                    ((DisablableScrollView) scrollView).enableScrolling();
                } else {
                    ((DisablableScrollView) scrollView).disableScrolling();
                }
            } else if (!enabled) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }

        private SliderTouchListener(ViewGroup scrollView, DateRangeFilter filter, Action0 notifyFilterStateChanged) {
            this.scrollView = scrollView;
            this.filter = filter;
            this.notifyFilterStateChanged = notifyFilterStateChanged;
        }
    }

    /**
     * Set by configure. Until then they are null and 0, and the subclass getters must not be
     * called.
     */
    protected TimesFilterCallbacks callbacks;
    protected int legIndex;

    private final TextView title;
    private final TextView midpointPrice;
    private final TimesFilterGraphLayout graph;
    private final TextView minimumLabel;
    private final TextView maximumLabel;
    private final HorizontalSlider slider;

    public TimesFilterRowView(Context context) {
        super(context);

        inflate(context, R.layout.streamingsearch_flights_filters_timeslayout, this);

        title = findViewById(R.id.title);
        midpointPrice = findViewById(R.id.midpointPrice);
        graph = findViewById(R.id.graph);
        minimumLabel = findViewById(R.id.minimumLabel);
        maximumLabel = findViewById(R.id.maximumLabel);
        slider = findViewById(R.id.slider);

        View dottedLine = findViewById(R.id.priceDottedLine);
        // Switches the dotted price line to a software layer.
        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void configureGraph() {
        if (isFilterVisible()) {
            graph.configure(getFilter(), slider);
            graph.setVisibility(VISIBLE);
        } else {
            graph.setVisibility(GONE);
        }
    }

    /**
     * Finds the highest and lowest prices, skipping -1 entries, and shows the value halfway
     * between them. For example, prices {-1, 200, 500, 300} give max 500 and min 200, so the label
     * shows 500 - 150 = 350. The value is clamped to at least 0 before it is formatted.
     */
    private void configureMidpointLabel() {
        if (isFilterVisible()) {
            DateRangeFilter filter = getFilter();
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;
            for (int v : filter.getPrices()) {
                if (v != -1) {
                    if (v > max) {
                        max = v;
                    }
                    if (v < min) {
                        min = v;
                    }
                }
            }

            int average = max - ((max - min) / 2);

            String priceString = callbacks.getFormattedAdjustedPrice(Math.max(average, 0));

            midpointPrice.setText(priceString);
            midpointPrice.setVisibility(VISIBLE);
        } else {
            midpointPrice.setVisibility(GONE);
        }
    }

    /**
     * Sets the slider's full range from the filter defaults and its thumbs from the current
     * selection. The listeners capture this filter object, so the row must be configured again if
     * the filter instance changes.
     */
    private void configureSlider() {
        if (isFilterVisible()) {
            DateRangeFilter filter = getFilter();
            slider.setMinValue(filter.getDefaultMinimum());
            slider.setMaxValue(filter.getDefaultMaximum());

            slider.setSelectedMinValue(filter.getSelectedMinimum());
            slider.setSelectedMaxValue(filter.getSelectedMaximum());

            slider.setOnProgressChangeListener(new SliderProgressListener(filter));
            slider.setOnTouchListener(new SliderTouchListener(callbacks.getScrollView(), filter, () -> callbacks.notifyFilterStateChanged()));

            slider.setVisibility(VISIBLE);
        } else {
            slider.setVisibility(GONE);
        }
    }

    private void configureTitle() {
        Resources res = getResources();
        String airport = getTitleAirportCode();
        String label = res.getString(getTitleId(), airport);
        title.setText(AirportCodeSpanUtils.applyFiltersAirportCodeSpan(getContext(), label));
    }

    /**
     * Clamps the slider's max position into the index range of times. For example, with 48 values
     * a position of 50 becomes 47, and a negative position becomes 0.
     */
    private int getSelectedMaxAdjustedForPadding(int[] times) {
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        }
        return slider.getSelectedMaxValue() >= times.length ?
                (times.length - 1)
                : slider.getSelectedMaxValue();
    }

    /**
     * Same clamping as for the max position. For example, with 48 values a position of -2 becomes
     * 0 and a position of 60 becomes 47.
     */
    private int getSelectedMinAdjustedForPadding(int[] times) {
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        }
        return slider.getSelectedMinValue() >= times.length ?
                (times.length - 1)
                : slider.getSelectedMinValue();
    }

    /**
     * Each value is a number of minutes after midnight of the basis date. Only the time is shown
     * when both ends fall on the basis date. If either end spills into another day, both labels
     * show date and time. For example, 1500 minutes is 01:00 on the next day, which switches both
     * labels to the longer format.
     */
    private void updateMinimumMaximumLabels(DateRangeFilter filter) {
        LocalDate basisDate = filter.getBasisDate();
        LocalDateTime baseDateAtMidnight = LocalDateTime.of(basisDate, LocalTime.MIDNIGHT);

        LocalDateTime selectedMinDate = baseDateAtMidnight.plusMinutes(filter.getValues()[getSelectedMinAdjustedForPadding(filter.getValues())]);
        LocalDate selectedMinDateAtMidnight = selectedMinDate.toLocalDate();

        LocalDateTime selectedMaxDate = baseDateAtMidnight.plusMinutes(filter.getValues()[getSelectedMaxAdjustedForPadding(filter.getValues())]);
        LocalDate selectedMaxDateAtMidnight = selectedMaxDate.toLocalDate();

        if (selectedMinDateAtMidnight.equals(basisDate)
                && selectedMaxDateAtMidnight.equals(basisDate)) {
            String selectedMinDateString = DateTimeUtils.formatTimeComponent(getContext(), selectedMinDate);
            minimumLabel.setText(selectedMinDateString);

            String selectedMaxDateString = DateTimeUtils.formatTimeComponent(getContext(), selectedMaxDate);
            maximumLabel.setText(selectedMaxDateString);

        } else {
            String selectedMinDateString = DateTimeUtils.formatDateAndTime(getContext(), selectedMinDate);
            minimumLabel.setText(selectedMinDateString);

            String selectedMaxDateString = DateTimeUtils.formatDateAndTime(getContext(), selectedMaxDate);
            maximumLabel.setText(selectedMaxDateString);
        }
    }

    /**
     * The order matters. The slider is configured before the graph, because graph.configure
     * receives the slider, and before the labels, because the labels read the slider's selected
     * positions.
     */
    public void configure(TimesFilterCallbacks callbacks, int legIndex) {
        this.callbacks = callbacks;
        this.legIndex = legIndex;

        configureTitle();
        configureMidpointLabel();
        configureSlider();
        configureGraph();
        updateMinimumMaximumLabels();
    }

    /**
     * Requires the row's context to be a FlightFiltersHost whose poll response is a
     * FlightPollResponse, or the casts fail.
     */
    protected Map<String, AirportDetails> getAirportDetails() {
        return ((FlightPollResponse) ((FlightFiltersHost<?>) getContext()).getSearchState().getPollResponse()).getAirportDetails();
    }

    private void updateMinimumMaximumLabels() {
        if (isFilterVisible()) {
            updateMinimumMaximumLabels(getFilter());
            minimumLabel.setVisibility(VISIBLE);
            maximumLabel.setVisibility(VISIBLE);
        } else {
            minimumLabel.setVisibility(GONE);
            maximumLabel.setVisibility(GONE);
        }
    }

    /**
     * Each subclass returns this leg's filter from the callbacks' departures or arrivals list,
     * using legIndex.
     */
    protected abstract DateRangeFilter getFilter();

    protected abstract String getTitleAirportCode();

    protected abstract int getTitleId();

    /**
     * Controls whether the graph, midpoint price, slider and time labels show. The title is always
     * set.
     */
    protected abstract boolean isFilterVisible();

}
