package com.pelratra.android.flightdeals

import com.pelratra.android.core.session.Deprecatable
import com.pelratra.android.frontdoor.flightdeals2.FlightDealsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface FlightDealsApi {

    /**
     * Get flight deals, most recent first.
     *
     * @param origin Origin to filter deals from.
     * @param maxDeals Maximum number of deals to return.
     * @return Flight deals response.
     */
    @Deprecatable
    @GET("$FLIGHT_DEALS_API?sort=mostRecent")
    fun getDeals(@Query("origin") origin: String?, @Query("maxDeals") maxDeals: Int): Single<FlightDealsResponse>

    companion object {
        // GET paths need compile-time constants, so this must stay a const val; results are always
        // sorted most recent first.
        const val FLIGHT_DEALS_API = "/i/api/seo/v1/flights/deals"
    }
}
