package com.pelratra.android.streamingsearch.results.list;

import android.view.View;

/**
 * Data for the hint row bound by FilteredHintViewHolder, reporting cheaper results that the
 * current filters hide.
 */
public interface FilteredHintItem {

    /**
     * @return the count of cheaper hidden items.
     */
    int getCheaperCount();

    /**
     * @return The cheapest hidden item, formatted as a price string.
     */
    String getCheapestHiddenPrice();

    /**
     * Provides an action to execute when the reset button is clicked
     *
     * @return a View.OnClickListener for the reset button
     */
    View.OnClickListener getClickAction();
}
