package com.pelratra.android.search.filters.model;

/**
 * Interface that can be used to determine whether or not a filter should appear visible or hidden.
 */
public interface FilterVisibility<RESULT> {

    /**
     * Should return true if the filter should be displayed.
     */
    boolean shows(StreamingFilterData filterData, RESULT result);

    /**
     * Should return true if the filter should be displayed by default.
     */
    boolean showsByDefault(StreamingFilterData filterData, RESULT result);
}
