package com.pelratra.android.smarty.api;

import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;

import g.b.m.b.d0;
import g.b.m.b.e_2;

import java.util.List;

public class PackageSearchHistory extends SearchHistoryRepository<ApiPackageSearchHistory> {
    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    d0<List<ApiPackageSearchHistory>> getHistoryRequest(SearchHistoryApi api) {
        // The age limit is left null; the repository filters invalid or expired entries and caps
        // the list at five.
        return api.getPackageSearchHistories(null);
    }

    @Override // com.pelratra.android.smarty.api.SearchHistoryRepository
    e_2 clearHistoryRequest(SearchHistoryApi api) {
        return api.clearPackageSearchHistories();
    }
}
