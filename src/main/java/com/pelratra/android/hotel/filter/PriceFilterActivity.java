/*
 * Tab fragment with a two-thumb price slider, shared by flight, hotel and car searches through the
 * TYPE field. loadFilters fetches the low and high price filters, plus the no-price filter for
 * hotels, from the matching controller's filter set, and loadPriceRange takes the slider bounds
 * and the currency from that product's controller. onActivityCreated sets the slider range and
 * moves the thumbs to the values held in the filters' display names. Each slider change, and each
 * toggle of the hotel-only checkbox, writes the thumb values and checkbox state back into the
 * filters through filterResults. The type survives recreation as an int stored under "filterFor".
 */
package com.pelratra.android.hotel.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.car.filter.CarFiltersController;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.AbstractFilter;
import com.pelratra.android.common.model.BaseTabFragment;
import com.pelratra.android.common.uicomponents.CustomCheckBox;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.flight.controller.FlightFiltersController;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.filter.FilterSet;
import com.pelratra.android.flight.model.filter.PriceFilter;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.hotel.controller.HotelFiltersController;
import com.pelratra.android.hotel.model.filter.HotelFilterSet;

public class PriceFilterActivity extends BaseTabFragment {

    public static String MAX = "MAX";
    public static String MIN = "MIN";
    TextView max;
    TextView min;
    HorizontalSlider slider;
    TextView value;
    TYPE type = TYPE.FLIGHT;
    AbstractFilter<?> currentPriceFilterLow = null;
    AbstractFilter<?> currentPriceFilterHigh = null;
    AbstractFilter<?> currentPriceFilterNo = null;
    /**
     * maxV and minV are the slider bounds; valV holds the selected upper thumb and valV0 the
     * selected lower thumb.
     */
    int maxV = 0;
    int minV = 0;
    int valV = 0;
    int valV0 = 0;
    CustomCheckBox checkBoxIncludeNoPrice = null;
    Currency currentCurrency = null;
    /**
     * Each move first refreshes valV, valV0 and the price label, then writes them into the
     * filters, so the filters always get the newest thumb values.
     */
    private HorizontalSlider.ProgressListener changeListener = new HorizontalSlider.ProgressListener() {
        @Override
        public void onProgressChanged(HorizontalSlider seekBar) {
            updateBackground();
            filterResults();
        }
    };

    public PriceFilterActivity() {
        // Used when the system recreates the fragment; it loads flight data first, and onCreate
        // then switches to the saved type.
        this(TYPE.FLIGHT);
    }

    public PriceFilterActivity(TYPE type) {
        super();
        // Filters and range are loaded at once so they are ready before any view is created.
        this.type = type;
        loadFilters();
        loadPriceRange();
    }

    public int getDialogStyleId() {
        return 2131296491;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the type's int code, for example 2 for HOTEL.
        outState.putInt("filterFor", type.value());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("filterFor")) {
            // A saved 2 gives HOTEL; filters and range are then reloaded, because the constructor
            // loaded them for the default type.
            type = TYPE.valueOf(savedInstanceState.getInt("filterFor"));
        }
        loadFilters();
        loadPriceRange();
    }

    protected void loadFilters() {
        try {
            // Each product keeps its price filters at a different position: flight 2, hotel 1, car
            // 5.
            switch (type) {
                case FLIGHT:
                    FilterSet fsFlight = (FilterSet) FlightFiltersController.getRunningInstance()
                            .getFilterSets().elementAt(2);
                    currentPriceFilterLow = (PriceFilter) fsFlight.getOptions().get(
                            FlightFiltersController.PRICES_LOW);
                    currentPriceFilterHigh = (PriceFilter) fsFlight.getOptions().get(
                            FlightFiltersController.PRICES_HIGH);

                    break;
                case HOTEL:
                    HotelFilterSet hshotel = (HotelFilterSet) HotelFiltersController.getRunningInstance()
                            .getFilterSets().elementAt(1);
                    currentPriceFilterLow = (com.pelratra.android.hotel.model.filter.PriceFilter) hshotel.getOptions().get(
                            HotelFiltersController.PRICES_LOW);
                    currentPriceFilterHigh = (com.pelratra.android.hotel.model.filter.PriceFilter) hshotel.getOptions().get(
                            HotelFiltersController.PRICES_HIGH);
                    currentPriceFilterNo = (com.pelratra.android.hotel.model.filter.PriceFilter) hshotel.getOptions().get(
                            HotelFiltersController.PRICES_NO);

                    break;
                case CAR:
                    com.pelratra.android.car.model.filter.FilterSet cs = (com.pelratra.android.car.model.filter.FilterSet) CarFiltersController.getRunningInstance()
                            .getFilterSets().elementAt(5);
                    currentPriceFilterLow = (com.pelratra.android.car.model.filter.PriceFilter) cs.getOptions().get(
                            "Priceslow");
                    currentPriceFilterHigh = (com.pelratra.android.car.model.filter.PriceFilter) cs.getOptions().get(
                            "Priceshigh");
                    break;
                default:
                    break;
            }
        } catch (Throwable E) {
            // Any failure clears the low and high filters; the hotel no-price filter is left as it
            // was.
            currentPriceFilterHigh = null;
            currentPriceFilterLow = null;
        }
    }

    protected void loadPriceRange() {
        switch (type) {
            case FLIGHT:
                maxV = PriceFilter.HighestPrice;
                minV = PriceFilter.LowestPrice;
                currentCurrency = FlightsController.getInstance().getCurrencySelected();
                break;
            case HOTEL:
                maxV = HotelFiltersController.HIGHEST_PRICE; //Default Values
                minV = HotelFiltersController.LOWEST_PRICE;
                currentCurrency = HotelController.getController().getCurrencySelected();
                break;
            case CAR:
                maxV = CarFiltersController.HIGHEST_PRICE;
                minV = CarFiltersController.LOWEST_PRICE;
                currentCurrency = CarController.getInstance().getCurrencySelected();
                break;
            default:
                break;
        }
    }

    protected int getRootViewLayoutResId() {
        return isSpecialMod ? R.layout.price_filter_special : R.layout.price_filter;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(getRootViewLayoutResId(), container, false);

        // Flights show the search's location as a heading when the layout has one; hotels set the
        // no-price checkbox from the stored filter, which relies on that filter having been loaded
        // and on the layout containing the checkbox.
        if (type == TYPE.FLIGHT) {
            String value = FlightSearch.getSearchCurrent().getHeaderDisplayLocation(getApplicationContext());

            TextView heading = (TextView) mRootView.findViewById(R.id.flightTitle);
            if (heading != null) {
                heading.setVisibility(View.VISIBLE);
                heading.setText(value);
            }
        } else if (type == TYPE.HOTEL) {
            checkBoxIncludeNoPrice = (CustomCheckBox) findViewById(R.id.checkBox_PriceFilter_IncludeNoPrice);
            checkBoxIncludeNoPrice.setChecked(currentPriceFilterNo.isSelected());
        }

        value = (TextView) findViewById(R.id.price_filter_value_label);
        slider = (HorizontalSlider) findViewById(R.id.price_filter_slider);

        max = (TextView) findViewById(R.id.price_filter_max);
        min = (TextView) findViewById(R.id.price_filter_min);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The range must be set first, because the two getters below move the thumbs inside it.
        slider.setMaxValue(maxV);
        slider.setMinValue(minV);

        valV = getSelectedValueMax();
        valV0 = getSelectedValueMin();

        // The value label first shows the top of the range, then updateBackground replaces it with
        // the slider's selected upper value.
        max.setText(currentCurrency.getPriceDisplay(maxV));
        value.setText(getPriceDisplay(maxV));
        min.setText(currentCurrency.getPriceDisplay(minV));

        updateBackground();
    }

    /**
     * Parses the high filter's display name as an int, so "250" puts the upper thumb at 250; if
     * parsing fails or the filter is null, PriceFilter.HighestPrice is returned and the thumb is
     * not moved.
     */
    protected int getSelectedValueMax() {
        int amount = maxV;
        try {
            amount = Integer.parseInt(currentPriceFilterHigh.getDisplayName());
            if (type == TYPE.HOTEL) {
                showNoPriceOption();
            }
            slider.setSelectedMaxValue(amount);
        } catch (Throwable E) {
            amount = PriceFilter.HighestPrice;
        }
        return amount;
    }

    /**
     * Same steps for the lower thumb, from the low filter's display name; on failure it returns
     * PriceFilter.HighestPrice and leaves the thumb where it is.
     */
    protected int getSelectedValueMin() {
        int amount;
        try {
            amount = Integer.parseInt(currentPriceFilterLow.getDisplayName());
            if (type == TYPE.HOTEL) {
                showNoPriceOption();
            }
            slider.setSelectedMinValue(amount);
        } catch (Throwable E) {
            amount = PriceFilter.HighestPrice;
        }
        return amount;
    }

    private void showNoPriceOption() {
        // Expand layout with the "include results with no price" option
        LinearLayout optionalLayout = (LinearLayout) findViewById(R.id.hotelfilter_price_include_noprice_group);
        // The group view is looked up and used without a check, so any layout used for hotels must
        // contain it.
        optionalLayout.setVisibility(View.VISIBLE);
    }

    protected void updateBackground() {
        getUpdateValue();
    }

    /**
     * Only the upper value is shown in the label; the lower value is kept in valV0 for
     * filterResults.
     */
    protected void getUpdateValue() {
        valV = slider.getSelectedMaxValue();
        valV0 = slider.getSelectedMinValue();
        value.setText(getPriceDisplay(valV));
    }

    public String getPriceDisplay(int v) {
        return currentCurrency.getPriceDisplay(v);
    }

    public void filterResults() {

        // The low filter gets the min thumb and the high filter the max thumb. For example, with
        // range 0 to 500 and the thumbs at 100 and 200, low is "100" and high is "200".
        currentPriceFilterLow.setDisplayName(Integer.toString(valV0));
        currentPriceFilterHigh.setDisplayName(Integer.toString(valV));

        // Hotels also copy the checkbox state into the no-price filter.
        if (type == TYPE.HOTEL) {
            currentPriceFilterNo.setSelected(checkBoxIncludeNoPrice.isChecked());
        }

    }

    protected void setAllListeners(boolean listenerFlag) {
        super.setAllListeners(listenerFlag);

        // A true flag detaches the listeners and a false flag attaches them, for the slider and
        // for the checkbox below.
        slider.setOnProgressChangeListener(listenerFlag ? null : changeListener);

        //Ignore for Types other than HOTEL
        if (checkBoxIncludeNoPrice != null) {
            checkBoxIncludeNoPrice.setOnTouchListener(listenerFlag ? null
                    : new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // The checkbox is toggled here on release, and returning true keeps the view's
                    // own touch handling from toggling it a second time; other touch actions
                    // return false and pass on.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        checkBoxIncludeNoPrice.requestFocusFromTouch();
                        checkBoxIncludeNoPrice.requestFocus();
                        checkBoxIncludeNoPrice.setChecked(!checkBoxIncludeNoPrice.isChecked());

                        // Only switching the no-price option off is logged.
                        if (checkBoxIncludeNoPrice.isChecked() == false) {
                            EventsTracker.getInstance(getApplicationContext());
                            EventsTracker.netLog(getApplicationContext(),
                                    "/home/hotels/results/filter/price/noprice/off");
                        }

                        checkBoxIncludeNoPrice.invalidate();

                        filterResults();

                        return true;
                    }

                    return false;
                }
            });

            checkBoxIncludeNoPrice.setOnClickListener(!listenerFlag ?
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The state is read after the click has been handled, so an unchecked
                            // box means the option was just turned off.
                            if (checkBoxIncludeNoPrice.isChecked() == false) {
                                EventsTracker.getInstance(getApplicationContext());
                                EventsTracker.netLog(getApplicationContext(),
                                        "/home/hotels/results/filter/price/noprice/off");
                            }

                            filterResults();
                        }
                    }
                    : null);
        }
    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    protected void nullifier() {
    }

    @Override
    public boolean isTabEnabled() {
        // Stays false for an unknown type; otherwise it follows whether the product's price filter
        // is applied.
        boolean enabled = false;
        switch (type) {
            case FLIGHT:
                enabled = FlightFiltersController.getRunningInstance().isFilterApplied(
                        FlightFiltersController.OPTION_PRICES);
                break;
            case HOTEL:
                enabled = HotelFiltersController.getRunningInstance().isFilterApplied(
                        HotelFiltersController.FILTER_BY_PRICES);
                break;
            case CAR:
                enabled = CarFiltersController.getRunningInstance().isFilterApplied(
                        "Prices");
                break;
            default:
                break;
        }
        return enabled;
    }

    public String getSelectedFilterDisplayString(Context c) {
        // The high filter's display name is formatted as a price in the current currency and then
        // placed into the PrcDisLabelwithDate string.
        String filterAppliedDisplayText = currentCurrency.getPriceDisplay(currentPriceFilterHigh.getDisplayName());
        filterAppliedDisplayText = Utilities.stringFormat(
                c, R.string.PrcDisLabelwithDate, filterAppliedDisplayText);

        return filterAppliedDisplayText;
    }

    /**
     * Each constant carries the int code that is saved under "filterFor" and read back with
     * valueOf(int).
     */
    public enum TYPE {
        FLIGHT(1), HOTEL(2), CAR(3);
        int type;

        TYPE(int type) {
            this.type = type;
        }

        /**
         * An unknown code such as 7 falls back to FLIGHT instead of failing.
         */
        public static TYPE valueOf(int value) {
            TYPE type = FLIGHT;
            TYPE[] types = TYPE.values();
            for (TYPE t : types) {
                if (t.value() == value) {
                    type = t;
                    break;
                }
            }
            return type;
        }

        public int value() {
            return type;
        }
    }

}
