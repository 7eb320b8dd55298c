package com.pelratra.android.smarty.api;

import com.pelratra.android.account.history.model.AccountHistoryCarSearch;

import g.b.m.b.d0;
import g.b.m.b.e_2;

import java.util.List;

public class CarSearchHistory extends SearchHistoryRepository<AccountHistoryCarSearch> {
    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    d0<List<AccountHistoryCarSearch>> getHistoryRequest(SearchHistoryApi api) {
        // No maxAgeInDays is passed; the repository drops invalid or expired entries and keeps at
        // most five.
        return api.getCarSearchHistories(null);
    }

    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    e_2 clearHistoryRequest(SearchHistoryApi api) {
        return api.clearCarSearchHistories();
    }
}
