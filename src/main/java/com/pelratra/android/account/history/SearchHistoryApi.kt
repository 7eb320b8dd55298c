/*
 * Declares Retrofit calls for the user's search history: fetch the list, delete a single query or
 * click entry, or clear everything. Each call carries the Cacheable annotation. The two
 * single-entry deletions put a vertical and an id into the path, while clearing uses a separate
 * endpoint with a fixed search type.
 */
package com.pelratra.android.account.history

import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.core.session.Cacheable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SearchHistoryApi {

    /**
     * The query string caps the result at 100 entries and also asks for expired and region-based
     * searches.
     */
    @Cacheable
    @GET("/a/api/userhistory/V1/queries?maxSearchHistoryNum=100&includeExpired=true&includeFlightRegionOrFreeRegion=true")
    fun fetchSearchHistory(): Single<List<AccountHistorySearchBase>>

    @Cacheable
    @DELETE("/a/api/userhistory/V1/{vertical}/query/{searchId}")
    fun deleteSearch(@Path("vertical") vertical: String, @Path("searchId") searchId: String): Completable

    @Cacheable
    @POST("/s/run/recentsearchhistory/mobile/clear?searchType=0")
    fun clearSearchHistory(): Completable

    @Cacheable
    @DELETE("/a/api/userhistory/V1/{vertical}/click/{clickId}")
    fun deleteClick(@Path("vertical") vertical: String, @Path("clickId") clickId: String): Completable
}
