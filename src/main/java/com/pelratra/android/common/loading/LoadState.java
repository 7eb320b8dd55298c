/*
 * Names the states a data load can be in, from unrequested through refreshing.
 */
package com.pelratra.android.common.loading;

public enum LoadState {
    NOT_YET_REQUESTED,
    REQUESTED,
    RECEIVED,
    FAILED,
    REFRESHING
}
