/*
 * Contract for styling a map for dark or light mode, with separate flight styles, accepting either
 * a GoogleMap or a MapFacade.
 */
package com.pelratra.android.common

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.pelratra.android.core.map.MapFacade

interface MapStyleApplier {
    fun applyDarkOrLightStyle(activityContext: Context, map: GoogleMap)
    fun applyFlightDarkOrLightStyle(activityContext: Context, map: GoogleMap)

    fun applyDarkOrLightStyle(activityContext: Context, map: MapFacade)
    fun applyFlightDarkOrLightStyle(activityContext: Context, map: MapFacade)
}
