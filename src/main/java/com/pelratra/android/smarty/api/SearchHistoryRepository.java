package com.pelratra.android.smarty.api;

import com.pelratra.android.account.history.model.AccountHistoryItem;
import com.pelratra.android.core.r.cache.CachedObservableProvider;
import com.pelratra.android.core.r.cache.CacheProvider;
import com.pelratra.android.core.network.okhttp.ServiceFactory;

import g.b.m.b.d0;
import g.b.m.b.e_2;
import g.b.m.b.u;

import java.util.ArrayList;
import java.util.List;

/**
 * Each subclass supplies only its two API calls, and all verticals share this filtering and
 * caching.
 */
public abstract class SearchHistoryRepository<HISTORY extends AccountHistoryItem> {
    abstract e_2 clearHistoryRequest(SearchHistoryApi api);

    abstract d0<List<HISTORY>> getHistoryRequest(SearchHistoryApi api);

    public e_2 clearSearchHistory() {
        return clearHistoryRequest(ServiceFactory.newService(SearchHistoryApi.class));
    }

    public u<List<HISTORY>> getSearchHistory(CacheProvider<List<HISTORY>> cacheProvider) {
        String name = getClass().getName();
        // The runtime class name is the cache key, so each vertical caches separately and renaming
        // a subclass changes its key.
        return createOriginalObservable().compose(CachedObservableProvider.retain(cacheProvider, name));
    }

    private u<List<HISTORY>> createOriginalObservable() {
        return getHistoryRequest(ServiceFactory.newService(SearchHistoryApi.class)).H(list -> removeInvalidOrExpired(list)).b0();
    }

    private List<HISTORY> removeInvalidOrExpired(List<HISTORY> items) {
        List<HISTORY> validItems = new ArrayList<>();
        // A null response yields an empty list rather than an error.
        if (items != null) {
            for (HISTORY item : items) {
                // Only valid, unexpired items count toward the limit of five, so the first five
                // that pass are kept in server order.
                if (item.isValid() && !item.isExpired()) {
                    validItems.add(item);
                    // keep at most five entries
                    if (validItems.size() == 5) {
                        break;
                    }
                }
            }
        }
        return validItems;
    }
}
