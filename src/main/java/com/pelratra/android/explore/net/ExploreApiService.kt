package com.pelratra.android.explore.net

import com.pelratra.android.core.session.Deprecatable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * All three calls hit one endpoint; the server tells the date mode apart only by which query
 * parameters are present.
 */
interface ExploreApiService {

    /**
     * Retrieves data for Explore filtered by all dates available.
     * @return A Single with the ExploreResponse
     */
    @Deprecatable
    @GET(EXPLORE_API)
    fun getExploreDataAnytime(@Path("originAirport") originAirportCode: String,
                              @Query("currencyCode") currencyCode: String,
                              @Query("stops") stops: String?): Single<ExploreResponse>

    /**
     * Retrieves data for Explore filtered by exactDates.
     * @return A Single with the ExploreResponse
     */
    @Deprecatable
    @GET(EXPLORE_API)
    fun getExploreDataExactDates(@Path("originAirport") originAirportCode: String,
                                 @Query("currencyCode") currencyCode: String,
                                 @Query("from") departureDateIso: String,
                                 @Query("fromFlexOption") departureFlex: String,
                                 @Query("to") returnDateIso: String,
                                 @Query("toFlexOption") returnFlex: String,
                                 @Query("stops") stops: String?): Single<ExploreResponse>

    /**
     * Retrieves data for Explore filtered by month ranges.
     * @return A Single with the ExploreResponse
     */
    @Deprecatable
    @GET(EXPLORE_API)
    fun getExploreDataMonthRange(@Path("originAirport") originAirportCode: String,
                                 @Query("currencyCode") currencyCode: String,
                                 @Query("travelMonthMin") travelMonthMin: String,
                                 @Query("travelMonthMax") travelMonthMax: String,
                                 @Query("stops") stops: String?): Single<ExploreResponse>

    companion object {

        // The {originAirport} placeholder must match every @Path("originAirport") name, or
        // Retrofit rejects the method when it is first called. The leading slash resolves the path
        // from the host root, dropping any path in the base URL. Changing this string changes all
        // three requests.
        const val EXPLORE_API = "/a/api/explore/V2/{originAirport}/list"
    }
}
