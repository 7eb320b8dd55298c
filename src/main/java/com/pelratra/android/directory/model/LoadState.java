/*
 * Tracks a request's progress: RECEIVED and FAILED count as results, and NOT_YET_REQUESTED or
 * FAILED allow a new request.
 */
package com.pelratra.android.directory.model;

public enum LoadState {
    NOT_YET_REQUESTED, REQUESTED, RECEIVED, FAILED;

    public boolean isResultState() {
        return this == RECEIVED || this == FAILED;
    }

    public boolean shouldPerformRequest() {
        return this == NOT_YET_REQUESTED || this == FAILED;
    }
}
