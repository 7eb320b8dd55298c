/*
 * Edits the flight price filter with a range slider over an indexed price list, a price graph and
 * a spinner for the price option. The host activity owns the filter data and search state.
 * onActivityCreated and onFilterDataChanged both snapshot the initial prices, fill the spinner and
 * sync the slider from that data. Releasing the slider writes the clamped indices back into the
 * filter data and notifies the host. Picking another price option stores it app-wide, shows a busy
 * graph and asks the host to rerun the search. The first snapshot is kept across recreation so
 * didFilterChange can compare against it.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.price;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.PriceGraphLayout;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.streamingsearch.service.flight.AbstractFlightSearchState;
import com.pelratra.android.tracking.analytics2.FlightSearchResultsTracker;

/**
 * Fragment for editing a price filter.
 */
public class PriceFilterFragment<T extends AbstractFlightSearchState> extends BaseFilterFragment {

    private static final String KEY_INITIAL_PRICES = "FlightPriceFilterFragment.KEY_INITIAL_PRICES";

    private NestedScrollView scrollView;
    private Spinner priceModeSpinner;
    private TextView averagePrice;
    private View priceContainer;
    private PriceGraphLayout graphLayout;
    private TextView minimumPrice;
    private TextView maximumPrice;
    private HorizontalSlider slider;
    private PriceOption currentPriceOption;
    private FlightFilterTracker trackingModel;

    /**
     * Prices as first seen enabled; compared in didFilterChange and saved in the instance state so
     * recreation does not take a new baseline.
     */
    private RangeFilter initialPrices;

    private void disableSliderUi() {
        minimumPrice.setVisibility(View.INVISIBLE);
        maximumPrice.setVisibility(View.INVISIBLE);
        slider.setEnabled(false);
    }

    /**
     * When the option does not match, the graph animates and the slider is disabled as while
     * waiting for new results; otherwise only the labels are shown again, as disableSliderUi hides
     * them.
     */
    private void disableSliderUiIfNecessary(PriceOption priceOption) {
        if (!isPriceOptionsMatchingResults(priceOption)) {
            graphLayout.animateGraph();
            disableSliderUi();
        } else {
            minimumPrice.setVisibility(View.VISIBLE);
            maximumPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Precondition: the hosting activity implements FlightFiltersHost, or this cast throws
     * ClassCastException.
     */
    private FlightFiltersHost<T> getFilterHost() {
        return (FlightFiltersHost<T>) getActivity();
    }

    /**
     * Clamps the slider's max index into the price array bounds: with five prices, 7 becomes 4 and
     * -1 becomes 0.
     */
    private int getSelectedMaxAdjustedForPadding(int[] prices) {
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        } else if (slider.getSelectedMaxValue() >= prices.length) {
            return prices.length - 1;
        } else {
            return slider.getSelectedMaxValue();
        }
    }

    /**
     * Same clamp for the min index, so a slider value outside the array can never index past the
     * prices.
     */
    private int getSelectedMinAdjustedForPadding(int[] prices) {
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        } else if (slider.getSelectedMinValue() >= prices.length) {
            return prices.length - 1;
        } else {
            return slider.getSelectedMinValue();
        }
    }

    private boolean isPriceOptionsMatchingResults(PriceOption priceOption) {
        return PriceOption.getFlightsPriceOption().equals(priceOption);
    }

    /**
     * Reference comparison of the app's current flights price option with the one recorded in the
     * search state; a difference means the selection belongs to another option and must be reset.
     */
    private boolean resetSlidersOnNextUpdate(AbstractFlightSearchState searchState) {
        return PriceOption.getFlightsPriceOption() != searchState.getPriceOptionsFlights();
    }

    /**
     * Takes the snapshot once, and only when the price filter is enabled. The current option is
     * recorded in the search state at the same time, so the next slider sync does not reset the
     * selection.
     */
    private void updateInitialFilterValues() {
        FlightFilterData filterData = getFilterHost().getFilterData();
        if (filterData != null) {
            if (initialPrices == null && RangeFilter.isEnabled(filterData.getPrices())) {
                initialPrices = filterData.getPrices().deepCopy();
                getFilterHost().getSearchState().setPriceOptionsFlights(PriceOption.getFlightsPriceOption());
            }
        }
    }

    /**
     * A new adapter is set on every call; selecting by ordinal works because the adapter lists
     * PriceOption.values() in declaration order.
     */
    private void updatePriceOptionDisplay() {
        if (AppSettings.getFlightsPriceOptionInfantInLapOverride()) {
            priceModeSpinner.setVisibility(View.GONE);
        } else {
            PriceOption priceOption = PriceOption.getFlightsPriceOption();

            PriceOptionAdapter adapter = new PriceOptionAdapter();
            priceModeSpinner.setAdapter(adapter);
            priceModeSpinner.setSelection(priceOption.ordinal());
            priceModeSpinner.setOnItemSelectedListener(adapter);
            priceModeSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the slider's indices into prices for the two labels, using the same clamping as the
     * commit on release.
     */
    private void updatePriceView() {
        FlightFilterData filterData = getFilterHost().getFilterData();
        if (filterData != null) {
            int[] prices = filterData.getPrices().getValues();

            int minPrice = prices[getSelectedMinAdjustedForPadding(prices)];
            String formattedMinPrice = getFilterHost().getFormattedPrice(minPrice);
            minimumPrice.setText(formattedMinPrice);

            int maxPrice = prices[getSelectedMaxAdjustedForPadding(prices)];
            String formattedMaxPrice = getFilterHost().getFormattedPrice(maxPrice);
            maximumPrice.setText(formattedMaxPrice);
        }
    }

    /**
     * Syncs the slider and graph with the host's price filter. forceReset, or an option that
     * changed since the search state last recorded it, puts both the model and the slider back to
     * the defaults; otherwise the slider mirrors the model's selection. Recording the option
     * afterwards means later calls keep the selection until the option changes again.
     */
    private void updateSliderAndGraphUi(boolean forceReset) {
        FlightFilterData filterData = getFilterHost().getFilterData();
        if (filterData != null && filterData.getPrices() != null) {
            PriceRangeFilter priceFilter = filterData.getPrices();

            // The slider's range is the filter's default index range, not price amounts.
            slider.setMinValue(priceFilter.getDefaultMinimum());
            slider.setMaxValue(priceFilter.getDefaultMaximum());

            T searchState = getFilterHost().getSearchState();
            if (resetSlidersOnNextUpdate(searchState) || forceReset) {
                priceFilter.setSelectedMinimum(priceFilter.getDefaultMinimum());
                priceFilter.setSelectedMaximum(priceFilter.getDefaultMaximum());

                slider.resetSelectedMinValue();
                slider.resetSelectedMaxValue();
            } else {
                slider.setSelectedMinValue(priceFilter.getSelectedMinimum());
                slider.setSelectedMaxValue(priceFilter.getSelectedMaximum());
            }

            PriceOption priceOption = PriceOption.getFlightsPriceOption();
            searchState.setPriceOptionsFlights(priceOption);
            disableSliderUiIfNecessary(priceOption);

            // Listeners are replaced on every sync, so only one of each is attached.
            slider.setOnProgressChangeListener(new SliderProgressListener());
            slider.setOnTouchListener(new SliderTouchListener());

            boolean enabled = priceFilter.isEnabled();

            minimumPrice.setEnabled(enabled);
            maximumPrice.setEnabled(enabled);
            slider.setEnabled(enabled);

            graphLayout.configure(priceFilter, slider, enabled);
            updatePriceView();
            priceContainer.setVisibility(View.VISIBLE);

            // Zero or less counts as no average, and the label is hidden.
            int averagePriceValue = priceFilter.getAveragePrice();
            if (averagePriceValue > 0) {
                String formattedAveragePrice = getFilterHost().getFormattedPrice(averagePriceValue);
                CharSequence averagePriceText = getContext().getString(R.string.FILTERS_AVERAGE_PRICE_LABEL, formattedAveragePrice);
                averagePrice.setText(averagePriceText);
                averagePrice.setVisibility(View.VISIBLE);
            } else {
                averagePrice.setVisibility(View.GONE);
            }
        } else {
            priceContainer.setVisibility(View.GONE);
        }
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(R.string.filters_price_title);
    }

    /**
     * True only when the host has filter data, the price filter is enabled, and it differs from
     * the snapshot taken on first load.
     */
    public boolean didFilterChange() {
        return new PriceFilter(getFilterHost()).isVisible()
                && RangeFilter.isEnabled(getFilterHost().getFilterData().getPrices())
                && RangeFilter.isChanged(initialPrices, getFilterHost().getFilterData().getPrices());
    }

    @Override
    public String getTrackingLabel() {
        return "Price";
    }

    @Override
    protected boolean isShowResetOption() {
        return new PriceFilter(getFilterHost()).isActive();
    }

    @Override
    protected void resetFilter() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().resetPrices();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            updateSliderAndGraphUi(true);
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The tracker is scoped to this fragment and must exist before resetFilter, onResume or a
        // spinner change uses it.
        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);

        updateTitle();
        // Runs before the slider sync so that the option is already recorded in the search state
        // and the first sync keeps the current selection.
        updateInitialFilterValues();
        updatePriceOptionDisplay();
        updateSliderAndGraphUi(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // A restored snapshot is non-null, so updateInitialFilterValues keeps it rather than
            // taking a new baseline.
            initialPrices = savedInstanceState.getParcelable(KEY_INITIAL_PRICES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All view fields are bound here; every update method depends on them and must run after
        // this.
        scrollView = (NestedScrollView) inflater.inflate(R.layout.streamingsearch_flights_filters_pricefragment, container, false);

        priceContainer = scrollView.findViewById(R.id.priceContainer);
        priceModeSpinner = scrollView.findViewById(R.id.priceModeSpinner);
        averagePrice = scrollView.findViewById(R.id.averagePrice);
        graphLayout = scrollView.findViewById(R.id.graph);
        minimumPrice = scrollView.findViewById(R.id.minimumPrice);
        maximumPrice = scrollView.findViewById(R.id.maximumPrice);
        slider = scrollView.findViewById(R.id.slider);

        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), priceModeSpinner);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), priceContainer);

        return scrollView;
    }

    @Override
    public void onFilterDataChanged() {
        updateInitialFilterValues();
        updatePriceOptionDisplay();
        updateSliderAndGraphUi(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracker.FlightsFilterType.PRICE);
        Bundle arguments = getArguments();
        // A missing arguments bundle gives the tracker a null search id.
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_INITIAL_PRICES, initialPrices);
    }

    /**
     * Lists every PriceOption in declaration order, so position equals ordinal. It also serves as
     * the spinner's own selection listener.
     */
    private class PriceOptionAdapter extends BaseAdapter implements SpinnerAdapter, AdapterView.OnItemSelectedListener {

        /**
         * Stores the chosen option app-wide, redraws the spinner and asks the host for a new
         * search under that option.
         */
        private void onPriceOptionClick(PriceOption priceOption) {
            trackingModel.trackPriceModeChange(priceOption);
            PriceOption.setFlightsPriceOption(priceOption);
            FlightSearchResultsTracker.onPriceOptionChange(priceOption);
            updatePriceOptionDisplay();
            getFilterHost().updateSearch();
        }

        /**
         * Leaves the slider disabled and its labels hidden; a later updateSliderAndGraphUi sets
         * the enabled state and label visibility again.
         */
        private void showBusyIndicator() {
            graphLayout.animateGraph();
            disableSliderUi();
        }

        @Override
        public int getCount() {
            return PriceOption.values().length;
        }

        @Override
        public PriceOption getItem(int position) {
            PriceOption[] priceOptions = PriceOption.values();
            return priceOptions[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A row is inflated on each call; convertView is not reused.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            final TextView textView = (TextView) layoutInflater.inflate(R.layout.price_options_dropdown_item, parent, false);

            PriceOption priceOption = getItem(position);
            textView.setText(priceOption.getSummary(getContext()));

            return textView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            final View rowView = layoutInflater.inflate(R.layout.price_options_spinner_selected_item, parent, false);

            PriceOption priceOption = getItem(position);

            TextView textView = rowView.findViewById(R.id.title);
            textView.setText(priceOption.getSummary(getContext()));

            return rowView;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            PriceOption priceOption = getItem(position);
            // The first callback only records the option, so the spinner's initial selection does
            // not start a search. Picking the option already shown does nothing.
            if (currentPriceOption != null && currentPriceOption != priceOption) {
                onPriceOptionClick(priceOption);
                showBusyIndicator();
            }

            currentPriceOption = priceOption;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    /**
     * While dragging, it updates only the labels and graph; the filter model changes only on
     * release in SliderTouchListener.
     */
    private class SliderProgressListener implements HorizontalSlider.ProgressListener {

        @Override
        public void onProgressChanged(HorizontalSlider slider) {
            updatePriceView();
            graphLayout.onSliderProgressChanged(slider.getSelectedMinValue(), slider.getSelectedMaxValue());
        }

    }

    private class SliderTouchListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // During a move the scroll view is told not to intercept, so a horizontal drag is not
            // taken by vertical scrolling; release or cancel hands touches back to it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
            }

            // On release the clamped indices are committed to the model, marked as a user change
            // and reported to the host. True consumes only ACTION_UP; any other event returns
            // false so the slider still handles it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                FlightFilterData filterData = getFilterHost().getFilterData();
                if (filterData != null) {
                    PriceRangeFilter priceFilter = filterData.getPrices();
                    priceFilter.setSelectedMinimum(getSelectedMinAdjustedForPadding(priceFilter.getValues()));
                    priceFilter.setSelectedMaximum(getSelectedMaxAdjustedForPadding(priceFilter.getValues()));
                    filterData.setLastChangeSource(FilterSource.USER);
                    getFilterHost().onFilterStateChanged();
                }
                return true;
            } else {
                return false;
            }
        }

    }

}
