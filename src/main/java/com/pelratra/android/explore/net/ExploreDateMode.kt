package com.pelratra.android.explore.net

/**
 * Represents the different modes Explore can display it's data.
 */
enum class ExploreDateMode {

    /** Used when the user selects all dates. */
    ANYTIME,

    /** Used when the user selects a month range. */
    MONTHS,

    /** Used when a user selects exact dates. */
    EXACT_DATES
}
