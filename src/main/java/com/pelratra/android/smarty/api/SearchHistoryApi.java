package com.pelratra.android.smarty.api;

import com.pelratra.android.account.history.model.AccountHistoryCarSearch;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.core.session.LocalCheckable;
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;
import com.pelratra.android.streamingsearch.model.recentlyclicked.RecentlyClickedFlightsResponse;

import g.b.m.b.d0;
import g.b.m.b.e_2;

import java.util.List;

import l.a0.f_2;

public interface SearchHistoryApi {
    /**
     * NUM_RESULTS_REQUESTED is 20, matching the maxSearchHistoryNum=20 written into the paths
     * below, and changing one does not change the other.
     */
    public static final int NUM_RESULTS_REQUESTED = 20;

    /**
     * The searchType in each clear path must match the value the same vertical's history query
     * uses, for example packagetour on both package endpoints.
     */
    @LocalCheckable
    @f_2("/s/run/recentsearchhistory/clearhistory?searchType=car")
    e_2 clearCarSearchHistories();

    @LocalCheckable
    @f_2("/s/run/recentsearchhistory/clearhistory?searchType=flight")
    e_2 clearFlightSearchHistories();

    @LocalCheckable
    @f_2("/s/run/recentsearchhistory/clearhistory?searchType=hotel")
    e_2 clearHotelSearchHistories();

    @LocalCheckable
    @f_2("/s/run/recentsearchhistory/clearhistory?searchType=packagetour")
    e_2 clearPackageSearchHistories();

    @Cacheable
    @f_2("/a/api/userhistory/V1/queries?includeClicks=false&includeIataFlight=true&includeFlightRegionOrFreeRegion=true&includeSubRegion=true&maxSearchHistoryNum=20")
    d0<List<AccountHistorySearchBase>> getAllSearchHistories(@l.a0.t("maxAgeInDays") Integer maxAgeInDays);

    /**
     * maxAgeInDays is an Integer, so the repositories in this package can pass null.
     */
    @Cacheable
    @f_2("/a/api/userhistory/V1/queries?searchType=car&includeClicks=false&maxSearchHistoryNum=20")
    d0<List<AccountHistoryCarSearch>> getCarSearchHistories(@l.a0.t("maxAgeInDays") Integer maxAgeInDays);

    @Cacheable
    @f_2("/a/api/userhistory/V1/queries?searchType=flight&includeClicks=false&includeIataFlight=true&includeFlightRegionOrFreeRegion=true&includeSubRegion=true&maxSearchHistoryNum=20")
    d0<List<AccountHistoryFlightSearch>> getFlightSearchHistories(@l.a0.t("maxAgeInDays") Integer maxAgeInDays);

    @f_2("/a/api/userhistory/V1/flights/clicks")
    d0<RecentlyClickedFlightsResponse> getRecentlyClickedFlights();

    @Cacheable
    @f_2("/a/api/userhistory/V1/queries?searchType=hotel&includeAddress=true&includeHoodAndCtry=true&includeClicks=false&maxSearchHistoryNum=20")
    d0<List<AccountHistoryHotelSearch>> getHotelSearchHistories(@l.a0.t("maxAgeInDays") Integer maxAgeInDays);

    @LocalCheckable
    @f_2("/s/run/recentsearchhistory/gethistory?searchType=packagetour&maxSearchHistoryNum=20")
    d0<List<ApiPackageSearchHistory>> getPackageSearchHistories(@l.a0.t("maxAgeInDays") Integer maxAgeInDays);
}
