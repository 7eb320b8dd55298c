package com.pelratra.android.smarty

import com.pelratra.android.smarty.model.City
import g.b.m.b.d0

/**
 * Used to query and retrieve a list of nearby cities for a given location.
 */
interface NearbyCitiesService {

    /**
     * Both coordinates are required here, unlike listNearbyAirports, which accepts nulls.
     */
    fun listNearbyCities(latitude: Double, longitude: Double): d0<List<City>>
}
