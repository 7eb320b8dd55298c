/*
 * Price cell for one departure and return date pair. bindTo records both date values for the
 * picker's click handler, shows the price formatted by the host or empty text when there is none,
 * tints the background and text selectors with the color of the price's type, and copies the
 * enabled flag.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexdate.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.FlexDatesPrice;
import com.pelratra.android.streamingsearch.results.filters.StreamingFilterHost;

public class FlexPriceCellView extends AppCompatTextView {
    private String departValue;
    private String returnValue;

    public FlexPriceCellView(Context context) {
        super(context);
    }

    public void bindTo(FlexDatesPrice flexDatesPrice, StreamingFilterHost streamingFilterHost) {
        this.departValue = flexDatesPrice.getDepartValue();
        this.returnValue = flexDatesPrice.getReturnValue();
        // The price reaches the host formatter as a whole number through intValue.
        setText(flexDatesPrice.getPrice() != null ? streamingFilterHost.getFormattedPrice(flexDatesPrice.getPrice().intValue()) : "");
        int color = ContextCompat.getColor(getContext(), flexDatesPrice.getType().getColorResourceId());
        setBackground(createBackgroundSelector(color));
        setTextColor(createTextSelector(color));
        setEnabled(flexDatesPrice.isEnabled());
    }

    /**
     * StateListDrawable uses the first entry whose states all match, so the order of entries
     * decides priority; a negative state id matches when that state is absent.
     */
    public StateListDrawable createBackgroundSelector(int color) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{16842919}, new ColorDrawable(color));
        stateListDrawable.addState(new int[]{16842913}, new ColorDrawable(color));
        stateListDrawable.addState(new int[]{-16842910}, ContextCompat.getDrawable(getContext(), R.drawable.flex_date_filter_cell_bg_disabled));
        stateListDrawable.addState(new int[]{16842910}, ContextCompat.getDrawable(getContext(), R.drawable.flex_date_filter_cell_bg_enabled));
        return stateListDrawable;
    }

    public ColorStateList createTextSelector(int color) {
        // Colors pair by position with the state sets: white for the first two states and the type
        // color for the third.
        return new ColorStateList(new int[][]{new int[]{16842919}, new int[]{16842913}, new int[]{16842910}}, new int[]{ContextCompat.getColor(getContext(), R.color.brand_white), ContextCompat.getColor(getContext(), R.color.brand_white), color});
    }

    public String getDepartValue() {
        return this.departValue;
    }

    public String getReturnValue() {
        return this.returnValue;
    }
}
