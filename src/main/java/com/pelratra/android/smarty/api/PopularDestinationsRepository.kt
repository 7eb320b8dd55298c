/*
 * Fetches popular flight and hotel destinations for an origin airport. The Intent overloads read
 * the code with SmartyIntentBuilder and delegate to the String overloads. Those return an empty
 * list without a request for a null or empty code, and otherwise keep only the first
 * MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY results.
 */
package com.pelratra.android.smarty.api

import android.content.Intent
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

class PopularDestinationsRepository : PopularDestinationsSource {

    companion object {
        const val MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY = 3
    }

    /**
     * Looked up from Koin on every access rather than stored.
     */
    private val service: PopularDestinationsApi
        get() = KoinJavaComponent.get(PopularDestinationsApi::class.java)

    /**
     * Flattens the popular flights to their city image URLs; distinct keeps first-seen order, so
     * a, b, a becomes a, b.
     */
    override fun getImages(airportCode: String): Single<List<String>> =
            service.getPopularFlights(airportCode)
                    .flatMapObservable { Observable.fromIterable(it) }
                    .map { it.cityImageUrl }
                    .toList()
                    .map { it.distinct() }

    override fun getSmartyPopularFlights(intent: Intent) =
            getSmartyPopularFlights(SmartyIntentBuilder.getOriginAirportCodeForPopularResults(intent))

    override fun getSmartyPopularHotels(intent: Intent) =
            getSmartyPopularHotels(SmartyIntentBuilder.getOriginAirportCodeForPopularResults(intent))

    override fun getSmartyPopularFlights(airportCode: String?): Single<List<PopularFlightDestination>> =
            when {
                airportCode.isNullOrEmpty() -> Single.just(emptyList())
                // keep only the first items that Smarty displays
                else -> service.getPopularFlights(airportCode)
                        .map { if (it.size > MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY) ArrayList(it.subList(0, MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY)) else it }
            }

    override fun getSmartyPopularHotels(airportCode: String?): Single<List<PopularDestinationResult>> {
        // Read even when the code is empty and no request follows.
        val currencyCode = AppSettings.getCurrencyCode()
        return when {
            airportCode.isNullOrEmpty() -> Single.just(emptyList())
            // keep only the first items that Smarty displays
            else -> service.getPopularHotels(airportCode, currencyCode)
                    .map { if (it.size > MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY) ArrayList(it.subList(0, MAX_ITEMS_COUNT_TO_DISPLAY_ON_SMARTY)) else it }
        }
    }
}
