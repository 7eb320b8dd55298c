/*
 * Immutable pair holding a cross-sell search and a by-property-type search, either of which may be
 * null; the mediator publishes it.
 */
package com.pelratra.android.hotels.config

import com.pelratra.android.search.hotels.model.HotelSearchData

class CrossSellAndPropertyType constructor(
    private val crossSell: HotelSearchData?,
    private val byPropertyType: HotelSearchData?
) {

    fun getByPropertyType(): HotelSearchData? = byPropertyType

    fun getCrossSell(): HotelSearchData? = crossSell
}
