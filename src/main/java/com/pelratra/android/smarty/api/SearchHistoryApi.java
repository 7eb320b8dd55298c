/*
 * Declares the Retrofit endpoints behind search history: four clear calls, one per search type,
 * which all reach the clearhistory path by GET, and fetch calls that read recent queries for one
 * type or for all types. Each list fetch takes an optional maxAgeInDays that Retrofit leaves out
 * of the URL when null, and each URL fixes its own filter flags.
 */
package com.pelratra.android.smarty.api;

import com.pelratra.android.account.history.model.AccountHistoryCarSearch;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.core.session.LocalCheckable;
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;
import com.pelratra.android.streamingsearch.model.recentlyclicked.RecentlyClickedFlightsResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

import retrofit2.http.GET;

public interface SearchHistoryApi {
    /**
     * Matches the maxSearchHistoryNum=20 written literally into the URLs below. The URLs do not
     * read this constant, so changing one does not change the other.
     */
    public static final int NUM_RESULTS_REQUESTED = 20;

    @LocalCheckable
    @GET("/s/run/recentsearchhistory/clearhistory?searchType=car")
    Completable clearCarSearchHistories();

    @LocalCheckable
    @GET("/s/run/recentsearchhistory/clearhistory?searchType=flight")
    Completable clearFlightSearchHistories();

    @LocalCheckable
    @GET("/s/run/recentsearchhistory/clearhistory?searchType=hotel")
    Completable clearHotelSearchHistories();

    @LocalCheckable
    @GET("/s/run/recentsearchhistory/clearhistory?searchType=packagetour")
    Completable clearPackageSearchHistories();

    /**
     * Fetches across all search types, so the list is typed to the shared AccountHistorySearchBase
     * rather than to one subclass.
     */
    @Cacheable
    @GET("/a/api/userhistory/V1/queries?includeClicks=false&includeIataFlight=true&includeFlightRegionOrFreeRegion=true&includeSubRegion=true&maxSearchHistoryNum=20")
    Single<List<AccountHistorySearchBase>> getAllSearchHistories(@retrofit2.http.Query("maxAgeInDays") Integer maxAgeInDays);

    @Cacheable
    @GET("/a/api/userhistory/V1/queries?searchType=car&includeClicks=false&maxSearchHistoryNum=20")
    Single<List<AccountHistoryCarSearch>> getCarSearchHistories(@retrofit2.http.Query("maxAgeInDays") Integer maxAgeInDays);

    @Cacheable
    @GET("/a/api/userhistory/V1/queries?searchType=flight&includeClicks=false&includeIataFlight=true&includeFlightRegionOrFreeRegion=true&includeSubRegion=true&maxSearchHistoryNum=20")
    Single<List<AccountHistoryFlightSearch>> getFlightSearchHistories(@retrofit2.http.Query("maxAgeInDays") Integer maxAgeInDays);

    /**
     * Returns one response object rather than a list, has no cache marker and takes no age limit.
     */
    @GET("/a/api/userhistory/V1/flights/clicks")
    Single<RecentlyClickedFlightsResponse> getRecentlyClickedFlights();

    /**
     * Only the hotel query adds includeAddress and includeHoodAndCtry.
     */
    @Cacheable
    @GET("/a/api/userhistory/V1/queries?searchType=hotel&includeAddress=true&includeHoodAndCtry=true&includeClicks=false&maxSearchHistoryNum=20")
    Single<List<AccountHistoryHotelSearch>> getHotelSearchHistories(@retrofit2.http.Query("maxAgeInDays") Integer maxAgeInDays);

    @LocalCheckable
    @GET("/s/run/recentsearchhistory/gethistory?searchType=packagetour&maxSearchHistoryNum=20")
    Single<List<ApiPackageSearchHistory>> getPackageSearchHistories(@retrofit2.http.Query("maxAgeInDays") Integer maxAgeInDays);
}
