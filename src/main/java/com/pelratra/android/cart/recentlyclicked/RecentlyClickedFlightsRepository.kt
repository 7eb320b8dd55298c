/*
 * Fetches recently clicked flights from the search-history API and keeps only those the user has
 * not hidden and whose departure date is after today. Hidden flights are kept as a set of click
 * ids in a private SharedPreferences file. hideFlight adds to that set, and
 * fetchRecentlyClickedFlights reads it while filtering each response.
 */
package com.pelratra.android.cart.recentlyclicked

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.DateStrings
import com.pelratra.android.preferences.social.base.BaseSocialRepository
import com.pelratra.android.smarty.api.SearchHistoryApi
import com.pelratra.android.streamingsearch.model.recentlyclicked.RecentlyClickedFlight
import com.pelratra.android.streamingsearch.model.recentlyclicked.RecentlyClickedFlightsResponse
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.util.HashSet
import java.util.regex.Pattern

class RecentlyClickedFlightsRepository : BaseSocialRepository {

    companion object {
        private const val KEY_RECENTLY_CLICKED_FLIGHTS_INFO = "com.pelratra.android.streamingsearch.repositories.KEY_RECENTLY_CLICKED_FLIGHTS_INFO"
        private const val KEY_HIDED_RECENTLY_CLICKED_FLIGHTS = "KEY_HIDDEN_RECENTLY_CLICKED_FLIGHTS"
        /**
         * End index for the substring: the first ten characters of a segment, which is the
         * yyyy-MM-dd form that DATE_PATTERN checks for.
         */
        private const val LAST_POSITION_OF_DEPARTURE_DATE_SEGMENT = 10

        /**
         * Matches a path segment that begins with a dash-separated date of four, two and two
         * digits; any text may follow it.
         */
        private val DATE_PATTERN = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}.*")
    }

    private val searchHistoryService: SearchHistoryApi = ServiceFactory.newService(SearchHistoryApi::class.java)

    fun fetchRecentlyClickedFlights(appContext: Context): Single<RecentlyClickedFlightsResponse> {
        return searchHistoryService.recentlyClickedFlights.map { response -> filterOutNotValidFlights(response, appContext) }
    }

    /**
     * Builds a new response that keeps the surviving clicks in their original order and the
     * airline logos unchanged. The hidden set is read again for each click.
     */
    private fun filterOutNotValidFlights(response: RecentlyClickedFlightsResponse, appContext: Context): RecentlyClickedFlightsResponse {
        val filteredFlights: MutableList<RecentlyClickedFlight> = ArrayList()
        for (click in response.clicks) {
            if (notHiddenByUser(appContext, click) && isNotInThePast(click)) {
                filteredFlights.add(click)
            }
        }
        return RecentlyClickedFlightsResponse(filteredFlights, response.airlineLogos)
    }

    private fun getHiddenFlights(appContext: Context): MutableSet<String> {
        val sharedPreferences: SharedPreferences = appContext.getSharedPreferences(KEY_RECENTLY_CLICKED_FLIGHTS_INFO, 0)
        return sharedPreferences.getStringSet(KEY_HIDED_RECENTLY_CLICKED_FLIGHTS, HashSet())!!
    }

    /**
     * Only the first path segment that matches DATE_PATTERN decides the result. A departure equal
     * to today is not after today, so that flight is dropped. A URL with no such segment also
     * returns false.
     */
    private fun isNotInThePast(clickedFlight: RecentlyClickedFlight): Boolean {
        for (pathSegment in Uri.parse(clickedFlight.url).pathSegments) {
            if (DATE_PATTERN.matcher(pathSegment).matches()) {
                val departureDateString = pathSegment.substring(0, LAST_POSITION_OF_DEPARTURE_DATE_SEGMENT)
                val departureDate = DateStrings.fromString(departureDateString)
                return departureDate.isAfter(LocalDate.now())
            }
        }
        return false
    }

    private fun notHiddenByUser(appContext: Context, click: RecentlyClickedFlight): Boolean {
        return !getHiddenFlights(appContext).contains(click.clickId)
    }

    @SuppressLint("MutatingSharedPrefs")
    fun hideFlight(appContext: Context, clickId: String) {
        val sharedPreferences: SharedPreferences = appContext.getSharedPreferences(KEY_RECENTLY_CLICKED_FLIGHTS_INFO, 0)
        val hiddenFlights = sharedPreferences.getStringSet(KEY_HIDED_RECENTLY_CLICKED_FLIGHTS, HashSet())
        // The click id is added before the set is written, so hiding an id that is already hidden
        // leaves the set unchanged.
        hiddenFlights?.add(clickId)

        // Clear the stored set before writing the updated one
        sharedPreferences.edit().remove(KEY_HIDED_RECENTLY_CLICKED_FLIGHTS).apply()
        sharedPreferences.edit().putStringSet(KEY_HIDED_RECENTLY_CLICKED_FLIGHTS, hiddenFlights).apply()
    }
}
