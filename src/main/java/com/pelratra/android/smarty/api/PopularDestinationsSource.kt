/*
 * Defines where Smarty gets popular destinations: image URLs for an origin airport, and popular
 * flights and hotels looked up either from a nullable airport code or from an Intent that carries
 * one.
 */
package com.pelratra.android.smarty.api

import android.content.Intent
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import io.reactivex.rxjava3.core.Single

interface PopularDestinationsSource {

    /**
     * @param airportCode of origin airport
     * @return List of images
     */
    fun getImages(airportCode: String): Single<List<String>>

    fun getSmartyPopularFlights(intent: Intent): Single<List<PopularFlightDestination>>

    fun getSmartyPopularFlights(airportCode: String?): Single<List<PopularFlightDestination>>

    fun getSmartyPopularHotels(intent: Intent): Single<List<PopularDestinationResult>>

    fun getSmartyPopularHotels(airportCode: String?): Single<List<PopularDestinationResult>>
}
