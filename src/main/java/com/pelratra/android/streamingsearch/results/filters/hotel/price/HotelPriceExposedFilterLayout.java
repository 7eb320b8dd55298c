/*
 * Shows the hotel price filter: a price-mode spinner, an optional average-price label, a price
 * histogram, minimum and maximum price labels, a range slider and a reset button. Each updateUi
 * call takes a HotelPriceFilterState, hides every price view, and shows them again only when the
 * state is available. It then subscribes to the state's price modes and rebuilds the spinner on
 * the main thread. Slider positions are indices into the state's price list, and the touch
 * listener reports them on release. Picking a new mode, or a stored mode that differs from the
 * state's mode, animates the graph and disables the slider until the next updateUi call.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.price;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.callback.Action2;
import com.pelratra.android.core.callback.Func1;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.search.hotels.model.HotelPriceMode;
import com.pelratra.android.serverproperties.ServerHotelPriceMode;
import com.pelratra.android.streamingsearch.results.filters.PriceGraphData;
import com.pelratra.android.streamingsearch.results.filters.PriceGraphLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class HotelPriceExposedFilterLayout extends FrameLayout {

    private final Spinner priceModeSpinner;

    private final TextView averagePrice;
    private final View reset;
    private final PriceGraphLayout graphLayout;
    private final TextView minimumPrice;
    private final TextView maximumPrice;
    private final HorizontalSlider slider;

    /**
     * Supplies the io and main schedulers used when loading price modes in updateUi.
     */
    private final app.rx.SchedulerProvider schedulersProvider = KoinJavaComponent.get(app.rx.SchedulerProvider.class);

    /**
     * Serves as both the spinner's adapter and its selection listener, so it can track which index
     * is current and react only to real changes.
     */
    private class PriceOptionsAdapter<T> extends BaseAdapter implements SpinnerAdapter, AdapterView.OnItemSelectedListener {

        private final List<T> options;
        private final Action1<T> optionSelectionChangeAction;
        private final Func1<T, String> optionTextFunction;
        /**
         * Starts at the index passed to setSelection, so the callback Spinner sends for that first
         * selection matches it and is ignored.
         */
        private int currentOptionIndex;

        private PriceOptionsAdapter(List<T> options, Action1<T> optionSelectionChangeAction, Func1<T, String> optionTextFunction, int currentIndex) {
            this.options = options;
            this.optionSelectionChangeAction = optionSelectionChangeAction;
            this.optionTextFunction = optionTextFunction;
            this.currentOptionIndex = currentIndex;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public T getItem(int i) {
            return options.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertView. The label comes
            // from optionTextFunction when one is given, otherwise from the item's toString.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_options_spinner_selected_item, parent, false);
            TextView title = view.findViewById(R.id.title);
            title.setText(optionTextFunction == null
                    ? getItem(position).toString()
                    : optionTextFunction.call(getItem(position)));
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.price_options_dropdown_item, parent, false);
            view.setText(optionTextFunction == null
                    ? getItem(position).toString()
                    : optionTextFunction.call(getItem(position)));
            // Marks the row of the current option as activated so the dropdown can style the
            // chosen mode.
            view.setActivated(position == currentOptionIndex);
            return view;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // prevent calling the action for the initial selected option, or when it's clicked but not changed
            if (currentOptionIndex != position && optionSelectionChangeAction != null) {
                showBusyIndicator();
                optionSelectionChangeAction.call(getItem(position));
            }
            // Updated even when no action runs, so picking the same row again later does not count
            // as a change.
            currentOptionIndex = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

        /**
         * Puts the view in a loading look while the new mode's results arrive. The slider stays
         * disabled and the labels stay hidden until updateUi runs with a new state.
         */
        private void showBusyIndicator() {
            graphLayout.animateGraph();
            disableSliderUi();
        }

    }

    public HotelPriceExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(getContext(), R.layout.streamingsearch_hotels_filters_exposed_price_layout, this);
        priceModeSpinner = findViewById(R.id.priceModeSpinner);

        averagePrice = findViewById(R.id.averagePrice);
        reset = findViewById(R.id.reset);
        graphLayout = findViewById(R.id.graph);
        minimumPrice = findViewById(R.id.minimumPrice);
        maximumPrice = findViewById(R.id.maximumPrice);
        slider = findViewById(R.id.slider);
    }


    /**
     * Runs on every slider move: it refreshes both price labels and the graph's highlighted range,
     * but does not report the new range.
     */
    private class PriceSliderListener implements HorizontalSlider.ProgressListener {

        private final List<Integer> pricesValues;
        private final Func1<Integer, String> priceFormatter;

        PriceSliderListener(List<Integer> pricesValues, Func1<Integer, String> priceFormatter) {
            this.pricesValues = pricesValues;
            this.priceFormatter = priceFormatter;
        }

        @Override
        public void onProgressChanged(HorizontalSlider horizontalSlider) {
            updatePriceLabels(pricesValues, priceFormatter);
            graphLayout.onSliderProgressChanged(horizontalSlider.getSelectedMinValue(), horizontalSlider.getSelectedMaxValue());
        }
    }

    /**
     * Coordinates slider drags with the enclosing scroll view and reports the chosen range only
     * when the finger lifts.
     */
    private class PriceTouchListener implements OnTouchListener {

        private final NestedScrollView scrollView;
        private final Action2<Integer, Integer> priceLimitsChangeAction;
        private final List<Integer> priceValues;

        PriceTouchListener(NestedScrollView scrollView, Action2<Integer, Integer> priceLimitsChangeAction, List<Integer> priceValues) {
            this.scrollView = scrollView;
            this.priceLimitsChangeAction = priceLimitsChangeAction;
            this.priceValues = priceValues;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On UP or CANCEL, gives the scroll view back its right to intercept touches.
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // During a drag, stops the scroll view from taking the gesture, so a slightly
                    // diagonal drag keeps moving the slider.
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Passes the clamped selected maximum index as the first argument and the clamped
                // minimum as the second. Returning true consumes the UP, so the slider's own touch
                // handling does not receive it.
                priceLimitsChangeAction.call(getSelectedMaxAdjustedForPadding(priceValues), getSelectedMinAdjustedForPadding(priceValues));
                return true;
            }
            // Returning false for other events lets the slider handle the drag itself.
            return false;
        }
    }


    private void disableSliderUi() {
        minimumPrice.setVisibility(INVISIBLE);
        maximumPrice.setVisibility(INVISIBLE);
        slider.setEnabled(false);
    }

    /**
     * Shows the busy state when the price mode stored in AppSettings is not the mode this state
     * was built for, meaning the shown prices are out of date.
     */
    private void disableSliderUiIfNecessary(HotelPriceMode priceOption) {
        if (!AppSettings.getHotelsPriceOption().equals(priceOption)) {
            graphLayout.animateGraph();
            disableSliderUi();
        }
    }

    /**
     * Clamps the slider's selected maximum into the valid index range of priceValues. For example,
     * with 5 prices, a value of 7 gives 4, -1 gives 0 and 3 stays 3.
     */
    private int getSelectedMaxAdjustedForPadding(List<Integer> priceValues) {
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        } else if (slider.getSelectedMaxValue() >= priceValues.size()) {
            return priceValues.size() - 1;
        } else {
            return slider.getSelectedMaxValue();
        }
    }
    /**
     * Same clamping for the selected minimum, so both indices are safe to pass to priceValues.get.
     */
    private int getSelectedMinAdjustedForPadding(List<Integer> priceValues) {
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        } else if (slider.getSelectedMinValue() >= priceValues.size()) {
            return priceValues.size() - 1;
        } else {
            return slider.getSelectedMinValue();
        }
    }

    /**
     * Maps the clamped slider indices to prices and formats them. For example, with prices [40,
     * 60, 90] and a selection of 0..2, the labels show the formatted 40 and 90.
     */
    private void updatePriceLabels(List<Integer> priceValues, Func1<Integer, String> priceFormatter) {
        String min = priceFormatter.call(priceValues.get(getSelectedMinAdjustedForPadding(priceValues)));
        minimumPrice.setText(min);
        String max = priceFormatter.call(priceValues.get(getSelectedMaxAdjustedForPadding(priceValues)));
        maximumPrice.setText(max);

    }

    /**
     * Keeps the server's order for the spinner rows and looks up each row's label by mode. If a
     * mode appears twice, it gets two rows that share the last display name.
     */
    private void updatePriceOptionDisplay(List<ServerHotelPriceMode> serverOptions, Action1<HotelPriceMode> priceOptionChangeAction, int currentIndex) {
        List<HotelPriceMode> priceOptions = new ArrayList<>();
        Map<HotelPriceMode, String> priceDisplayOptions = new HashMap<>();
        for(ServerHotelPriceMode option : serverOptions) {
            priceOptions.add(option.getPriceOption());
            priceDisplayOptions.put(option.getPriceOption(), option.getDisplayName());
        }

        PriceOptionsAdapter<HotelPriceMode> pricesAdapter = new PriceOptionsAdapter<>(priceOptions, priceOptionChangeAction, priceDisplayOptions::get, currentIndex);
        priceModeSpinner.setAdapter(pricesAdapter);
        // The selection is set before the listener is attached, and the adapter already holds this
        // index, so rebuilding the spinner does not fire the mode-change action.
        priceModeSpinner.setSelection(currentIndex);
        priceModeSpinner.setOnItemSelectedListener(pricesAdapter);
    }

    public void updateResetButton(boolean enabled, Action0 resetAction) {
        // INVISIBLE keeps the button's space in the layout, so the header does not shift when the
        // filter becomes active.
        reset.setVisibility(enabled ? VISIBLE : INVISIBLE);
        reset.setOnClickListener(v -> resetAction.call());
    }

    public void updateUi(HotelPriceFilterState filterState) {
        // if null is passed, create a dummy state that hides all data
        if (filterState == null) {
            filterState = new HotelPriceFilterState();
        }

        // Hides everything first, so a state that is not available leaves only the spinner and the
        // reset button.
        averagePrice.setVisibility(GONE);
        graphLayout.setVisibility(GONE);
        minimumPrice.setVisibility(GONE);
        maximumPrice.setVisibility(GONE);
        slider.setVisibility(GONE);

        if (filterState.isAvailable()) {
            // The bounds are set before the selected values, so the selected values are applied
            // against the new range.
            slider.setMinValue(filterState.getDefaultMinimum());
            slider.setMaxValue(filterState.getDefaultMaximum());
            slider.setSelectedMinValue(filterState.getCurrentMinimum());
            slider.setSelectedMaxValue(filterState.getCurrentMaximum());

            // Requires this view to sit in a LinearLayout whose grandparent is a NestedScrollView.
            // Any other hierarchy throws a ClassCastException here.
            NestedScrollView scrollView = (NestedScrollView) ((LinearLayout) getParent()).getParent().getParent();
            slider.setOnProgressChangeListener(new PriceSliderListener(filterState.getPriceValues(), filterState.getPriceFormatter()));
            slider.setOnTouchListener(new PriceTouchListener(scrollView, filterState.getPriceLimitsChangeAction(), filterState.getPriceValues()));

            updatePriceLabels(filterState.getPriceValues(), filterState.getPriceFormatter());
            // The state's enabled flag is unboxed here, so it must be non-null whenever the state
            // is available.
            minimumPrice.setEnabled(filterState.isEnabled());
            maximumPrice.setEnabled(filterState.isEnabled());
            slider.setEnabled(filterState.isEnabled());

            graphLayout.configure(new PriceGraphData(filterState.getFilterCounts(), filterState.isEnabled(),
                    filterState.getCurrentMinimum(), filterState.getCurrentMaximum()));
            minimumPrice.setVisibility(VISIBLE);
            maximumPrice.setVisibility(VISIBLE);
            slider.setVisibility(VISIBLE);
            graphLayout.setVisibility(VISIBLE);
            // Runs after the views are made visible, so a stale mode can still hide the labels and
            // disable the slider.
            disableSliderUiIfNecessary(filterState.getCurrentOption());
            if(filterState.getAveragePrice() != null) {
                String avgLabel = getContext().getString(R.string.FILTERS_AVERAGE_PRICE_LABEL, filterState.getPriceFormatter().call(filterState.getAveragePrice()));
                averagePrice.setText(avgLabel);
                averagePrice.setVisibility(VISIBLE);
            }
        }

        updateResetButton(filterState.isActive(), filterState.getResetAction());

        // Effectively final copy of filterState, because filterState is reassigned above and the
        // lambda below cannot capture it.
        HotelPriceFilterState errorState = filterState;
        filterState.getPriceOptions()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(priceOptions -> {
                    // Picks the row for the state's current mode. If that mode is missing, it
                    // falls back to the row flagged as default, or to row 0. For example, with
                    // modes [A (default), B] and current B, row 1 is chosen; with current C, row 0
                    // (A) is chosen.
                    int selectedIndex = -1;
                    int defaultIndex = 0;

                    for(int index = 0; index < priceOptions.size(); ++index) {
                        HotelPriceMode mode = priceOptions.get(index).getPriceOption();
                        Boolean isDefault = priceOptions.get(index).isDefaultPriceMode();
                        if(mode == errorState.getCurrentOption()) {
                            selectedIndex = index;
                        }
                        // The flag is a nullable Boolean, so null counts as not default. If
                        // several rows are flagged, the last one wins.
                        if(isDefault != null && isDefault) {
                            defaultIndex = index;
                        }
                    }

                    final int indexToSet = selectedIndex != -1 ? selectedIndex : defaultIndex;

                    updatePriceOptionDisplay(priceOptions, errorState.getPriceOptionChangeAction(), indexToSet);
                }, Rx3Utils.rx3LogExceptions());
    }
}
