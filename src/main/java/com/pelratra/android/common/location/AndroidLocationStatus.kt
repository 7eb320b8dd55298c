/*
 * Reports whether device location is enabled through LocationManagerCompat, returning false when
 * the context yields no LocationManager.
 */
package com.pelratra.android.common.location

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

class AndroidLocationStatus(appContext: Context) : LocationStatus {
    private val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    override fun hasLocationTurnedOn(): Boolean = locationManager?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
}
