/*
 * Binds SearchHistoryRepository to the flight fetch and clear endpoints. The fetch passes null for
 * maxAgeInDays, which Retrofit drops from the query string, so the request carries only the flags
 * fixed in the flight URL.
 */
package com.pelratra.android.smarty.api;

import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

public class FlightSearchHistory extends SearchHistoryRepository<AccountHistoryFlightSearch> {
    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    Single<List<AccountHistoryFlightSearch>> getHistoryRequest(SearchHistoryApi api) {
        return api.getFlightSearchHistories(null);
    }

    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    Completable clearHistoryRequest(SearchHistoryApi api) {
        return api.clearFlightSearchHistories();
    }
}
