/*
 * Draws a bar chart of the prices in a DateRangeFilter, one bar per price entry, and disables the
 * bars outside the slider's selected range. configure must run first: it stores the filter and
 * slider, computes the price bounds, inflates the bars and then syncs their enabled state.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.times;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.search.filters.model.DateRangeFilter;

public class TimesFilterGraphLayout extends LinearLayout {

    private DateRangeFilter filter;
    private HorizontalSlider slider;

    private int minimumPrice;
    private int maximumPrice;

    public TimesFilterGraphLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Entries of -1 are skipped. If every entry is -1, the bounds stay at MAX_VALUE and MIN_VALUE.
     */
    private void calculatePriceBounds() {
        minimumPrice = Integer.MAX_VALUE;
        maximumPrice = Integer.MIN_VALUE;
        for (int price : filter.getPrices()) {
            if (price == -1) {
                // Ignore disabled values
                continue;
            }
            if (price < minimumPrice) {
                minimumPrice = price;
            }
            if (price > maximumPrice) {
                maximumPrice = price;
            }
        }
    }

    /**
     * The selected max is exclusive: with min 2 and max 5, bars 2, 3 and 4 are enabled.
     */
    private boolean isBarEnabled(int barIndex) {
        return slider.getSelectedMinValue() <= barIndex && slider.getSelectedMaxValue() > barIndex;
    }

    private void setUpBars() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        removeAllViews();
        for (int price : filter.getPrices()) {
            View bar = layoutInflater.inflate(R.layout.streamingsearch_flights_filters_timesbar, this, false);
            if (price != -1) {
                float yScale;
                // When all prices are equal, the range is zero and each bar gets a middle scale of
                // 0.5.
                if (maximumPrice - minimumPrice > 0) {
                    yScale = (float) (price - minimumPrice) / (float) (maximumPrice - minimumPrice);
                } else {
                    yScale = 0.5f;
                }
                // We leave space to show no bar at all and a full length bar, by setting the scale we are saying that
                // the min should be 5% of the full length and the max should be 95% of the full length.
                final float MAX_PERCENT_OF_MAX_HEIGHT_TO_USE = 0.9f;
                // Example: min 100, max 300 and price 200 give 0.5, then 0.5 * 0.9 + 0.05 = 0.5 of
                // the full bar height.
                yScale = yScale * MAX_PERCENT_OF_MAX_HEIGHT_TO_USE + 0.05f;

                bar.setMinimumHeight((int) (yScale * getContext().getResources().getDimensionPixelSize(R.dimen.filter_bars_height)));
            } else {
                // A disabled entry still adds an invisible bar, so child indices keep matching
                // price indices.
                bar.setVisibility(View.INVISIBLE);
            }
            addView(bar);
        }
    }

    public void configure(DateRangeFilter filter, HorizontalSlider slider) {
        this.filter = filter;
        this.slider = slider;

        calculatePriceBounds();
        setUpBars();
        onSliderProgressChanged();
    }

    /**
     * Called again when the slider moves. It assumes configure has run and that child i is the bar
     * for price i.
     */
    public void onSliderProgressChanged() {
        for (int i = 0; i < filter.getPrices().size(); i++) {
            getChildAt(i).setEnabled(isBarEnabled(i));
        }
    }
}
