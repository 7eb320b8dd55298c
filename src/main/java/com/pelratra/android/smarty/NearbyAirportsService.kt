package com.pelratra.android.smarty

import com.pelratra.android.smarty.model.SmartyLocationDetails
import g.b.m.b.d0

/**
 * Used to query and retrieve a list of nearby airports for a given location.
 */
interface NearbyAirportsService {

    /**
     * Both coordinates are nullable here, unlike listNearbyCities, which requires both.
     */
    fun listNearbyAirports(latitude: Double?, longitude: Double?, isMetroCodesIgnored: Boolean): d0<List<SmartyLocationDetails>>
}
