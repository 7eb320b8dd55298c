/*
 * Merges two hotel-search LiveData sources into one stream of pairs. Whenever either source emits,
 * a new pair combines that emission with the other source's current value, which is null until
 * that source has emitted.
 */
package com.pelratra.android.hotels.config

import androidx.lifecycle.MediatorLiveData

import com.pelratra.android.search.hotels.model.HotelSearchData

class CrossSellAndPropertyTypeMediator constructor(
    private val crossSell: CrossSellLiveData,
    private val byPropertyType: PropertyTypeLiveData
) : MediatorLiveData<CrossSellAndPropertyType>() {

    init {
        // Either source changing republishes the pair, taking the other side's current value
        addSource(crossSell) { onSearchesUpdated(it, byPropertyType.value) }
        addSource(byPropertyType) { onSearchesUpdated(crossSell.value, it) }
    }

    /**
     * Publishes a fresh pair each time; setValue must run on the main thread, where
     * MediatorLiveData delivers source changes.
     */
    private fun onSearchesUpdated(crossSell: HotelSearchData?, byPropertyType: HotelSearchData?) {
        value = CrossSellAndPropertyType(crossSell, byPropertyType)
    }
}
