package com.pelratra.android.smarty

import com.pelratra.android.smarty.model.City
import io.reactivex.rxjava3.core.Single

/**
 * Used to query and retrieve a list of nearby cities for a given location.
 */
interface NearbyCitiesService {

    /**
     * Both coordinates are required here, unlike listNearbyAirports, which accepts nulls.
     */
    fun listNearbyCities(latitude: Double, longitude: Double): Single<List<City>>
}
