/*
 * Callbacks that the expired-search dialog invokes on its hosting activity.
 */
package com.pelratra.android.streamingsearch.service;

public interface SearchExpiredHost {

    void postponeSearchExpiration();

    void restartSearch();

    void trackRestartSearch();
}
