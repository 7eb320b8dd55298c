/*
 * Chooses dark or light map styles from the dark-mode setting in AppConfig and applies them. The
 * GoogleMap overloads load a raw JSON style resource, regular or flight, through setMapStyle. The
 * MapFacade overloads unwrap a GoogleMapAdapter to its GoogleMap and reuse those, or hand a
 * NaverMapImpl only the dark flag.
 */
package com.pelratra.android.common

import android.content.Context
import android.content.res.Resources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.impl.GoogleMapAdapter
import com.pelratra.android.core.map.impl.NaverMapImpl
import com.pelratra.android.core.util.KayakLogger

class MapStyleApplierImpl(private val applicationSettings: AppConfig): MapStyleApplier {
    private fun isDarkMode(activityContext: Context): Boolean {
        return applicationSettings.isDarkMode(activityContext)
    }

    /**
     * Failures are logged rather than thrown: a false return from GoogleMap.setMapStyle is
     * reported with styleType in the message, and a missing resource is reported as caught; other
     * exceptions propagate.
     */
    private fun setMapStyle(context: Context, map: GoogleMap, styleId: Int, styleType: String) {
        try {
            val success = map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, styleId))
            if (!success) {
                KayakLogger.crashlytics(RuntimeException("Loading of map style $styleType was unsuccessful"))
            }
        } catch (e: Resources.NotFoundException) {
            KayakLogger.crashlytics(e)
        }
    }

    /**
     * Uses the night style when dark mode is on and the default style otherwise.
     */
    override fun applyDarkOrLightStyle(activityContext: Context, map: GoogleMap) {
        val dark = isDarkMode(activityContext) 
        if (dark) {
            setMapStyle(activityContext, map, R.raw.night_map_style, "dark")
        } else {
            setMapStyle(activityContext, map, R.raw.default_map_style, "light")
        }

    }

    override fun applyFlightDarkOrLightStyle(activityContext: Context, map: GoogleMap) {
        if (isDarkMode(activityContext))
            setMapStyle(activityContext, map, R.raw.flight_night_map_style, "dark-flight")
        else
            setMapStyle(activityContext, map, R.raw.flight_default_map_style, "light-flight")
    }

    override fun applyDarkOrLightStyle(activityContext: Context, map: MapFacade) {
        // Any other MapFacade implementation throws UnsupportedOperationException.
        when (map) {
            is GoogleMapAdapter -> applyDarkOrLightStyle(activityContext, map.map)
            is NaverMapImpl -> map.setDarkMode(isDarkMode(activityContext))
            else -> throw UnsupportedOperationException("Not supported map facade")
        }
    }

    override fun applyFlightDarkOrLightStyle(activityContext: Context, map: MapFacade) {
        // NaverMapImpl gets only the dark flag here, so flight and regular styling are the same
        // for it.
        when (map) {
            is GoogleMapAdapter -> applyFlightDarkOrLightStyle(activityContext, map.map)
            is NaverMapImpl -> map.setDarkMode(isDarkMode(activityContext))
            else -> throw UnsupportedOperationException("Not supported map facade")
        }
    }
}
