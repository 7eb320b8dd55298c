package com.pelratra.android.guides.ui.details

import com.pelratra.android.guides.GuideCategory2

/**
 * Hosts of GuideMapFilterBottomSheet implement this, because the sheet casts its activity to it.
 */
interface PoiFilterHandler {
    fun onPoiFilterTypeSelected(filterType: GuideCategory2)
}
