package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import android.os.Parcelable
import com.pelratra.android.core.map.MapFacade
import kotlinx.parcelize.Parcelize

/**
 * Map padding in pixels, kept so it can be saved with the map state and applied again later.
 */
@Parcelize
data class MapPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) : Parcelable {

    fun apply(map: MapFacade) {
        map.setPaddingInPixels(left, top, right, bottom)
    }
}
