/*
 * Turns an ExploreQuery into calls on the Retrofit Explore API, one for each date mode. Each
 * method asks the factory for a service on every call, passes airport, currency and stops through
 * unchanged, and formats the query's dates as ISO strings where the endpoint takes them. The
 * Single is returned without subscribing to it.
 */
package com.pelratra.android.explore.net

import e.c.mapping.network.ServiceFactory
import io.reactivex.rxjava3.core.Single
import java.time.format.DateTimeFormatter

internal class ExploreDataSourceImpl(private val serviceFactory: ServiceFactory<ExploreApiService>) : ExploreDataSource {

    override fun getExploreDataAnytime(query: ExploreQuery): Single<ExploreResponse> {
        // Anytime mode sends no dates; a null stops value makes Retrofit leave that query
        // parameter out.
        return serviceFactory.createService().getExploreDataAnytime(query.airportCode, query.currencyCode, query.stops)
    }

    override fun getExploreDataExactDates(query: ExploreQuery): Single<ExploreResponse> {
        // ISO_DATE gives the year-month-day form the endpoint's from and to parameters receive.
        val firstDateString = query.firstDate.format(DateTimeFormatter.ISO_DATE)
        val lastDateString = query.lastDate.format(DateTimeFormatter.ISO_DATE)
        // Argument order follows the API method: departure date and its flex key, then return date
        // and its flex key.
        return serviceFactory.createService().getExploreDataExactDates(
                query.airportCode,
                query.currencyCode,
                firstDateString,
                query.departureFlex.exploreApiKey,
                lastDateString,
                query.returnFlex.exploreApiKey,
                query.stops)
    }

    /**
     * Sends the two ISO date strings as travelMonthMin and travelMonthMax; no flex options are
     * sent in this mode.
     */
    override fun getExploreDataMonthRange(query: ExploreQuery): Single<ExploreResponse> {
        val firstDateString = query.firstDate.format(DateTimeFormatter.ISO_DATE)
        val lastDateString = query.lastDate.format(DateTimeFormatter.ISO_DATE)
        return serviceFactory.createService().getExploreDataMonthRange(
                query.airportCode,
                query.currencyCode,
                firstDateString,
                lastDateString,
                query.stops)
    }
}
