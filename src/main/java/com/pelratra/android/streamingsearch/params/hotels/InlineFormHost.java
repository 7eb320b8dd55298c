/*
 * Callbacks that InlineSearchViewDelegate makes as the overlay opens or closes.
 */
package com.pelratra.android.streamingsearch.params.hotels;

public interface InlineFormHost {
    void logFormClosing();

    void logFormOpening();
}
