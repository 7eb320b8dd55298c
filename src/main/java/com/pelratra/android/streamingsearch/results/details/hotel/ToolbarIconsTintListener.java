/*
 * Callback interface with one no-argument method, updateToolbarIconsTint, that returns nothing.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

public interface ToolbarIconsTintListener {

    void updateToolbarIconsTint();
}
