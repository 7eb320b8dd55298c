/*
 * Single-method callback through which a caller asks its implementer to run updateSearch.
 */
package com.pelratra.android.streamingsearch.results.list;

public interface SearchUpdateListener {
    void updateSearch();
}
