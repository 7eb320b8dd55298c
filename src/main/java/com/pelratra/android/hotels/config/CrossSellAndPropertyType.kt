package com.pelratra.android.hotels.config

import com.pelratra.android.search.hotels.model.HotelSearchState2

/**
 * Either search is null while its source LiveData has no value yet.
 */
class CrossSellAndPropertyType constructor(
    private val crossSell: HotelSearchState2?,
    private val byPropertyType: HotelSearchState2?
) {

    fun getByPropertyType(): HotelSearchState2? = byPropertyType

    fun getCrossSell(): HotelSearchState2? = crossSell
}
