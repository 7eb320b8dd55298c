/*
 * Contract through which a caller asks for the active filters to be cleared.
 */
package com.pelratra.android.streamingsearch.results.list;

public interface FilterResetListener {
    void clearFilters();
}
