package com.pelratra.android.streamingsearch.results.list;

import com.pelratra.android.adapter.DelegatingRecyclerAdapter;

/**
 * An adapter which is notified when the state of the current search changes.
 */
public abstract class SearchStateObserver extends DelegatingRecyclerAdapter<Object> {
    /**
     * Called on every search state change. Subclasses decide how their list reacts.
     */
    public abstract void onSearchStateChanged();
}
