/*
 * Base for a single stop-count option view: subclasses must render an OptionFilter in update, and
 * updatePrice does nothing unless overridden.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelratra.android.search.filters.model.OptionFilter;

public abstract class FlightStopsOptionView extends FrameLayout {

    public FlightStopsOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void update(OptionFilter baggageFilter);

    public void updatePrice(Integer price) {
    }
}
