/*
 * Binds SearchHistoryRepository to the package history endpoints. These read from the gethistory
 * path rather than the userhistory queries and yield ApiPackageSearchHistory items; the null age
 * limit is dropped from the URL.
 */
package com.pelratra.android.smarty.api;

import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

public class PackageSearchHistory extends SearchHistoryRepository<ApiPackageSearchHistory> {
    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    Single<List<ApiPackageSearchHistory>> getHistoryRequest(SearchHistoryApi api) {
        return api.getPackageSearchHistories(null);
    }

    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    Completable clearHistoryRequest(SearchHistoryApi api) {
        return api.clearPackageSearchHistories();
    }
}
