/*
 * Holds three search flags, all false by default.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

data class SearchResponseMeta(
    val isCubaSearch: Boolean = false,
    val isStarsProhibited: Boolean = false,
    val isPrivateDealsLocked: Boolean = false
) {

    /**
     * True only when none of the three flags is set.
     */
    internal val isEmpty: Boolean
        get() = !isCubaSearch && !isStarsProhibited && !isPrivateDealsLocked
}
