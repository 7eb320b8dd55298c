/*
 * Function0 callback that, when invoked, starts a current-location search on the car delegate for
 * the page type given at construction, and returns null.
 */
package com.pelratra.android.streamingsearch.params;

import com.pelratra.android.search.common.model.SearchPageType;

import kotlin.jvm.functions.Function0;

public final class ApplySearchAction implements Function0 {
    public final AbsCarSearchParamsDelegate delegate;
    public final SearchPageType searchPageType;

    public ApplySearchAction(AbsCarSearchParamsDelegate absCarSearchParamsDelegate, SearchPageType searchPageType) {
        this.delegate = absCarSearchParamsDelegate;
        this.searchPageType = searchPageType;
    }

    @Override
    public Object invoke() {
        this.delegate.kickOffCurrentLocationSearch(this.searchPageType);
        return null;
    }
}
