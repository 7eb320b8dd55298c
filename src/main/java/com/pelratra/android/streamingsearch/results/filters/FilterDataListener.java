/*
 * Callback contract for objects told when filter data changes.
 */
package com.pelratra.android.streamingsearch.results.filters;

public interface FilterDataListener {

    void onFilterDataChanged();

}
