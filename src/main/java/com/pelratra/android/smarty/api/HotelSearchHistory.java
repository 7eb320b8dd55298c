package com.pelratra.android.smarty.api;

import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;

import g.b.m.b.d0;
import g.b.m.b.e_2;

import java.util.List;

public class HotelSearchHistory extends SearchHistoryRepository<AccountHistoryHotelSearch> {
    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    d0<List<AccountHistoryHotelSearch>> getHistoryRequest(SearchHistoryApi api) {
        // maxAgeInDays is left null; the repository drops invalid or expired hotel searches and
        // keeps at most five.
        return api.getHotelSearchHistories(null);
    }

    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    e_2 clearHistoryRequest(SearchHistoryApi api) {
        return api.clearHotelSearchHistories();
    }
}
