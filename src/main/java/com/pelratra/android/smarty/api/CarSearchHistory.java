/*
 * Supplies the car pair of SearchHistoryApi calls that SearchHistoryRepository runs to fetch and
 * clear history. Passing null as the age limit makes Retrofit leave maxAgeInDays out of the URL,
 * so no age limit is sent.
 */
package com.pelratra.android.smarty.api;

import com.pelratra.android.account.history.model.AccountHistoryCarSearch;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

public class CarSearchHistory extends SearchHistoryRepository<AccountHistoryCarSearch> {
    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    Single<List<AccountHistoryCarSearch>> getHistoryRequest(SearchHistoryApi api) {
        return api.getCarSearchHistories(null);
    }

    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    Completable clearHistoryRequest(SearchHistoryApi api) {
        return api.clearCarSearchHistories();
    }
}
