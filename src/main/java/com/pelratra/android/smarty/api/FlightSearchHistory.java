package com.pelratra.android.smarty.api;

import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;

import g.b.m.b.d0;
import g.b.m.b.e_2;

import java.util.List;

public class FlightSearchHistory extends SearchHistoryRepository<AccountHistoryFlightSearch> {
    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    d0<List<AccountHistoryFlightSearch>> getHistoryRequest(SearchHistoryApi api) {
        // maxAgeInDays is passed as null; the repository filters invalid or expired entries and
        // caps the list at five.
        return api.getFlightSearchHistories(null);
    }

    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    e_2 clearHistoryRequest(SearchHistoryApi api) {
        return api.clearFlightSearchHistories();
    }
}
