/*
 * Lets a host activity receive the filter picked in the map filter sheet.
 */
package com.pelratra.android.guides.ui.details

import com.pelratra.android.guides.PoiFilterType

interface PoiFilterHandler {
    fun onPoiFilterTypeSelected(filterType: PoiFilterType)
}
