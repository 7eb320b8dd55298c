package com.pelratra.android.streamingsearch.model.car

import com.pelratra.android.search.filters.model.ResultFilter

internal class PrivateDealsFilter : ResultFilter<CarSearchResult> {
    /**
     * A null list yields an empty result; only results badged private, locked or unlocked, are
     * kept.
     */
    override fun <T : CarSearchResult> filter(allResults: MutableList<out T>?): List<T> =
        ArrayList((allResults ?: emptyList()).filter {
            (it.badge == CarLockType.PRIVATE_LOCKED || it.badge == CarLockType.PRIVATE_UNLOCKED)
        })

    override fun getName(): String = "Private Deals only"
}
