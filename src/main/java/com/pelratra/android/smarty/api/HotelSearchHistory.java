/*
 * Binds SearchHistoryRepository to the hotel fetch and clear endpoints. The null age limit is
 * omitted from the URL by Retrofit, so the hotel query, with its extra address flags, goes out
 * without any maxAgeInDays value.
 */
package com.pelratra.android.smarty.api;

import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

public class HotelSearchHistory extends SearchHistoryRepository<AccountHistoryHotelSearch> {
    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    Single<List<AccountHistoryHotelSearch>> getHistoryRequest(SearchHistoryApi api) {
        return api.getHotelSearchHistories(null);
    }

    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    Completable clearHistoryRequest(SearchHistoryApi api) {
        return api.clearHotelSearchHistories();
    }
}
