package com.pelratra.android.smarty

import com.pelratra.android.smarty.model.SmartyLocationDetails
import io.reactivex.rxjava3.core.Single

/**
 * Used to query and retrieve a list of nearby airports for a given location.
 */
interface NearbyAirportsService {

    /**
     * Both coordinates are nullable here, unlike listNearbyCities, which requires both.
     */
    fun listNearbyAirports(latitude: Double?, longitude: Double?, isMetroCodesIgnored: Boolean): Single<List<SmartyLocationDetails>>
}
