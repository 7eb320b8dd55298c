/*
 * Keeps only results badged as private locked or private unlocked, treating a null list as empty
 * and returning a new ArrayList.
 */
package com.pelratra.android.streamingsearch.model.car

import com.pelratra.android.search.filters.model.ResultFilter

internal class PrivateDealsFilter : ResultFilter<CarSearchResult> {
    override fun <T : CarSearchResult> filter(allResults: List<T>?): List<T> =
        ArrayList((allResults ?: emptyList()).filter {
            (it.badge == CarLockType.PRIVATE_LOCKED || it.badge == CarLockType.PRIVATE_UNLOCKED)
        })

    /**
     * CarResultFilter.getLabel returns this text for PRIVATE_DEALS.
     */
    override val name: String get() = "Private Deals only"
}
