/*
 * Whether a hotel is watched, not watched, or not yet determined.
 */
package com.pelratra.android.search.hotels.model

enum class WatchState {
    UNDETERMINED,
    WATCHED,
    NOT_WATCHED,
}
