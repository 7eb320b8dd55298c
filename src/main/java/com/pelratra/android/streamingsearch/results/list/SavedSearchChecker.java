/*
 * Answers whether a search with the given id has been saved.
 */
package com.pelratra.android.streamingsearch.results.list;

public interface SavedSearchChecker {
    boolean hasSaved(String searchId);
}
