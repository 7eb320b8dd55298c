/*
 * A LinearLayout that shows the car price filter: a slider over price indices, minimum and maximum
 * labels, an optional average price, a price graph, a reset button and a spinner of
 * CarsPriceOption values. It does nothing useful until updateUi runs. updateUi hides the price
 * views, then, given a filter, sets the slider range and selection, attaches listeners, fills
 * labels and graph and shows them. While dragging, the progress listener refreshes labels and
 * graph. Lifting the finger reports the clamped min and max indices through the caller's callback.
 * The spinner's adapter forwards option changes, ignoring the first selection it reports.
 */
package com.pelratra.android.streamingsearch.results.filters.car.price;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.pelratra.android.preferences.CarsPriceOption;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.streamingsearch.results.filters.PriceGraphLayout;
import com.pelratra.android.tracking.FilterTracker;

import org.koin.java.KoinJavaComponent;

/**
 * Displays fields for the exposed filter price.
 */
public class CarPriceExposedFilterLayout extends LinearLayout {

    /**
     * Visible only while the price filter is active; INVISIBLE otherwise, so it keeps its space.
     */
    private View reset;

    private Spinner priceModeSpinner;
    private PriceGraphLayout graphLayout;

    private final HorizontalSlider slider;
    private final TextView maximumPrice;
    private final TextView minimumPrice;
    private TextView averagePrice;
    /**
     * Null until the spinner reports its first selection, so that first report is recorded rather
     * than forwarded as a user change.
     */
    private CarsPriceOption currentPriceOption;

    public CarPriceExposedFilterLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates straight into this layout, so the findViewById calls below resolve against its
        // children.
        LinearLayout.inflate(getContext(), R.layout.streamingsearch_cars_filters_exposed_price_layout, this);

        priceModeSpinner = findViewById(R.id.priceModeSpinner);
        averagePrice = findViewById(R.id.averagePrice);
        reset = findViewById(R.id.reset);
        minimumPrice = findViewById(R.id.minimumPrice);
        maximumPrice = findViewById(R.id.maximumPrice);
        graphLayout = findViewById(R.id.graph);
        slider = findViewById(R.id.slider);
        currentPriceOption = null;
    }

    /**
     * During a move the scroll view is told not to intercept, so a drag is not taken over by
     * scrolling; the lock is released on up or cancel.
     */
    private class SliderTouchListener implements View.OnTouchListener {

        private Action2<Integer, Integer> onMaxMinSelectedAction;
        private NestedScrollView scrollView;
        private int[] priceValues;

        SliderTouchListener(NestedScrollView scrollView, Action2<Integer, Integer> onMaxMinSelectedAction, int[] priceValues) {
            this.scrollView = scrollView;
            this.onMaxMinSelectedAction = onMaxMinSelectedAction;
            this.priceValues = priceValues;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }

            // Only ACTION_UP commits a selection, so a cancelled gesture reports nothing;
            // returning false for other events leaves them to the slider.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Maximum is passed before minimum, matching the order of the delegate's callback.
                onMaxMinSelectedAction.call(getSelectedMaxAdjustedForPadding(priceValues), getSelectedMinAdjustedForPadding(priceValues));
                return true;
            }
            return false;
        }
    }

    /**
     * Refreshes labels and graph on every progress change, without reporting a selection; that
     * happens only on touch up.
     */
    private class PriceSliderListener implements HorizontalSlider.ProgressListener {

        private int[] pricesValues;
        private String currencyCode;

        PriceSliderListener(int[] pricesValues, String currencyCode) {
            this.pricesValues = pricesValues;
            this.currencyCode = currencyCode;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider) {
            updatePriceLabels(pricesValues, currencyCode);
            graphLayout.onSliderProgressChanged(slider.getSelectedMinValue(), slider.getSelectedMaxValue());
        }
    }

    /**
     * Clamps the slider's maximum index into the array bounds; with 5 prices, 7 gives 4 and -1
     * gives 0. A non-empty array is expected.
     */
    private int getSelectedMaxAdjustedForPadding(int[] priceValues) {
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        } else {
            return slider.getSelectedMaxValue() >= priceValues.length ? priceValues.length - 1 : slider.getSelectedMaxValue();
        }
    }

    /**
     * Same clamping for the minimum index; with 5 prices, 5 gives 4.
     */
    private int getSelectedMinAdjustedForPadding(int[] priceValues) {
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        } else {
            return slider.getSelectedMinValue() >= priceValues.length ? priceValues.length - 1 : slider.getSelectedMinValue();
        }
    }

    private void updatePriceOptionDisplay(CarsPriceOption currentPriceOption, final Action1<CarsPriceOption> onOptionSelected) {
        PriceOptionAdapter adapter = new PriceOptionAdapter(onOptionSelected);
        priceModeSpinner.setAdapter(adapter);
        // The ordinal is used as the position because the adapter lists values() in declaration
        // order. The spinner may still report this preset selection; onItemSelected then only
        // records it.
        priceModeSpinner.setSelection(currentPriceOption.ordinal());
        priceModeSpinner.setOnItemSelectedListener(adapter);
    }

    public void updatePriceLabels(int[] pricesValues, String currencyCode) {
        // Indexes the price array with clamped indices and formats each price with half-up
        // rounding in the given currency.
        int minimumValue = pricesValues[getSelectedMinAdjustedForPadding(pricesValues)];
        String minimumValueText = KoinJavaComponent.<PriceFormatter>get(PriceFormatter.class).formatPriceRoundedHalfUp(minimumValue, currencyCode);
        minimumPrice.setText(minimumValueText);
        int maximumValue = pricesValues[getSelectedMaxAdjustedForPadding(pricesValues)];
        String maximumValueText = KoinJavaComponent.<PriceFormatter>get(PriceFormatter.class).formatPriceRoundedHalfUp(maximumValue, currencyCode);
        maximumPrice.setText(maximumValueText);
    }

    public void updateResetButton(boolean hasChanged, Action0 onResetAction) {
        reset.setVisibility(hasChanged ? VISIBLE : INVISIBLE);
        // The listener is replaced on each call, so only the latest reset action runs; the tap is
        // tracked before the action.
        reset.setOnClickListener(v -> {
            FilterTracker.trackCarEvent("exposed-price-reset-tapped");
            onResetAction.call();
        });
    }

    /**
     * Lists every CarsPriceOption in declaration order, so a position equals an ordinal, and also
     * serves as the spinner's selection listener.
     */
    private class PriceOptionAdapter extends BaseAdapter implements SpinnerAdapter, AdapterView.OnItemSelectedListener {
        private com.pelratra.android.core.callback.Action1<CarsPriceOption> onOptionSelected;

        private PriceOptionAdapter(com.pelratra.android.core.callback.Action1<CarsPriceOption> onOptionSelected) {
            this.onOptionSelected = onOptionSelected;
        }

        @Override
        public int getCount() {
            return CarsPriceOption.values().length;
        }

        @Override
        public CarsPriceOption getItem(int i) {
            return CarsPriceOption.values()[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getDropDownView(int i, View convertView, ViewGroup viewGroup) {
            // A new view is inflated on each call; convertView is not reused.
            TextView view = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.price_options_dropdown_item, viewGroup, false);
            view.setText(getItem(i).getSummary(getContext()));
            return view;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.price_options_spinner_selected_item, viewGroup, false);
            ((TextView) view.findViewById(R.id.title)).setText(getItem(i).getSummary(getContext()));
            return view;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            CarsPriceOption item = getItem(position);
            // The first report only records the option; later picks of a different option animate
            // the graph and call back, and picking the same option again does nothing.
            if (currentPriceOption != null && currentPriceOption != item) {
                graphLayout.animateGraph();
                onOptionSelected.call(item);
            }
            currentPriceOption = item;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    public void updateUi(PriceRangeFilter priceRangeFilter,
                         String currencyCode,
                         boolean hasChanged,
                         Action2<Integer, Integer> onMaxMinSelectedAction,
                         CarsPriceOption currentCarsPriceOption,
                         Action1<CarsPriceOption> onOptionSelected,
                         Action0 onResetAction) {
        // Everything starts hidden, so with a null filter only the spinner and reset button stay
        // usable.
        averagePrice.setVisibility(View.GONE);
        minimumPrice.setVisibility(View.GONE);
        maximumPrice.setVisibility(View.GONE);
        slider.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);

        if (priceRangeFilter != null) {
            // Slider bounds come from the filter's defaults and the selection from its selected
            // indices.
            slider.setMinValue(priceRangeFilter.getDefaultMinimum());
            slider.setMaxValue(priceRangeFilter.getDefaultMaximum());
            slider.setSelectedMinValue(priceRangeFilter.getSelectedMinimum());
            slider.setSelectedMaxValue(priceRangeFilter.getSelectedMaximum());

            // Assumes this view sits in a LinearLayout whose grandparent is a NestedScrollView;
            // any other hierarchy throws ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) ((LinearLayout) getParent()).getParent().getParent();

            // Both listeners capture the same price array, so labels during a drag and indices on
            // release refer to the same prices.
            slider.setOnProgressChangeListener(new CarPriceExposedFilterLayout.PriceSliderListener(priceRangeFilter.getValues(), currencyCode));
            slider.setOnTouchListener(new CarPriceExposedFilterLayout.SliderTouchListener(scrollView, onMaxMinSelectedAction, priceRangeFilter.getValues()));
            updatePriceLabels(priceRangeFilter.getValues(), currencyCode);

            // A disabled filter is still shown, but its labels and slider are disabled.
            boolean hasPrices = priceRangeFilter.isEnabled();
            minimumPrice.setEnabled(hasPrices);
            maximumPrice.setEnabled(hasPrices);
            slider.setEnabled(hasPrices);
            graphLayout.configure(priceRangeFilter, slider, hasPrices);

            minimumPrice.setVisibility(VISIBLE);
            maximumPrice.setVisibility(VISIBLE);
            slider.setVisibility(VISIBLE);
            graphLayout.setVisibility(VISIBLE);

            // The average label stays hidden unless the average price is positive.
            if (priceRangeFilter.getAveragePrice() > 0) {
                String averagePriceString = getContext().getString(R.string.FILTERS_AVERAGE_PRICE_LABEL,
                        KoinJavaComponent.<PriceFormatter>get(PriceFormatter.class).formatPriceRoundedHalfUp(priceRangeFilter.getAveragePrice(), currencyCode));
                averagePrice.setText(averagePriceString);
                averagePrice.setVisibility(VISIBLE);
            }
        }

        // Reset button and spinner are updated whether or not a filter was given.
        updateResetButton(hasChanged, onResetAction);
        updatePriceOptionDisplay(currentCarsPriceOption, onOptionSelected);
    }
}
