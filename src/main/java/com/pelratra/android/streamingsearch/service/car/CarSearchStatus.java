/*
 * Lists the stages a car search can report, from not started through error or expiry.
 */
package com.pelratra.android.streamingsearch.service.car;

public enum CarSearchStatus {

    SEARCH_NOT_STARTED,
    SEARCH_STARTING,
    SEARCH_STARTED,
    FIRST_PHASE_COMPLETE,
    ERROR,
    EXPIRED;

}
