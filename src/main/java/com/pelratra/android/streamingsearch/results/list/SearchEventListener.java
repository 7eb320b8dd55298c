package com.pelratra.android.streamingsearch.results.list;

/**
 * For receiving various events during a streaming search.
 */
public interface SearchEventListener {

    /**
     * Called when the state of the search is broadcast.
     */
    void onSearchStateBroadcast();

    /**
     * Called when the list of search results should be refreshed.
     */
    void refreshAdapter();

    /**
     * Called when the search has failed.
     */
    void onSearchFailed();

    /**
     * Called when an update of the search has started.
     */
    void onSearchUpdateStarted();
}
