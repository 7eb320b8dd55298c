/*
 * Selects how runSearch refreshes a stays search; NO_REFRESH is its default.
 */
package com.pelratra.android.hotels.search.iris.stays

enum class RefreshMode {

    NO_REFRESH,
    REGULAR_REFRESH,
    REPOLL
}
