/*
 * A price filter screen whose slider spans minV to maxV and shows the chosen range as two
 * currency-formatted amounts. When results are filtered, it writes the chosen bounds into the
 * shared low and high price filters. The superclass builds the view and computes valV0 and valV.
 * This subclass sizes the slider, refreshes the label after each update and formats the text.
 */
package com.pelratra.android.hotel.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.CustomCheckBox;

public class PriceFilterDoubleSliderActivity extends PriceFilterActivity {

    public PriceFilterDoubleSliderActivity() {
        this(TYPE.HOTEL);
    }

    public PriceFilterDoubleSliderActivity(TYPE type) {
        super(type);
    }

    @Override
    protected int getRootViewLayoutResId() {
        return isSpecialMod ? R.layout.common_filter_sliderr_new : R.layout.common_filter_sliderr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // The slider's max is the width of the range rather than the top price; for example, minV
        // 50 and maxV 300 give a max of 250.
        slider.setMax(maxV - minV);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Until the slider is moved, the label shows the full range.
        value.setText(getPriceDisplay(minV, maxV));
        updateBackground();
    }

    @Override
    protected void getUpdateValue() {
        super.getUpdateValue();

        // Reads the bounds that super.getUpdateValue() has just computed, so the super call must
        // come first.
        value.setText(getPriceDisplay(valV0, valV));
    }



    public String getPriceDisplay(int minPrice, int maxPrice) {
        // Returns an empty string only when both bounds are zero: (0, 0) gives "", while (0, 200)
        // gives both formatted prices joined by " - ".
        return (minPrice == 0 && maxPrice == 0) ? "" : currentCurrency.getPriceDisplay(minPrice) + " - " + currentCurrency.getPriceDisplay(maxPrice);
    }

    @Override
    public void filterResults() {
        // Bounds are stored as decimal strings in the filters' display names, which
        // getSelectedFilterDisplayString reads back and formats.
        currentPriceFilterLow.setDisplayName(Integer.toString(valV0));
        currentPriceFilterHigh.setDisplayName(Integer.toString(valV));
        if (type == TYPE.HOTEL) {
            // The no-price checkbox is read only for hotel filters; for other types the no-price
            // filter keeps its state.
            CustomCheckBox cc = (CustomCheckBox) findViewById(R.id.filter_price_nopricebox_cb);
            currentPriceFilterNo.setSelected(cc.isChecked());
        }
    }

    @Override
    public String getSelectedFilterDisplayString(Context context) {
        String text = (currentCurrency.getPriceDisplay(currentPriceFilterLow.getDisplayName()) + " - "
                + currentCurrency.getPriceDisplay(currentPriceFilterHigh.getDisplayName()));
        return text;
    }
}
