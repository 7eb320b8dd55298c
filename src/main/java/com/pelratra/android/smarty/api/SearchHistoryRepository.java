/*
 * Fetches and clears one kind of search history; each subclass chooses the SearchHistoryApi calls
 * through the two abstract hooks. getSearchHistory creates a fresh service for each call and runs
 * the fetch. It then cuts the list down to at most five valid, unexpired items and passes the
 * stream through a cache wrapper.
 */
package com.pelratra.android.smarty.api;

import com.pelratra.android.account.history.model.AccountHistoryItem;
import com.pelratra.android.core.r.cache.CachedObservableProvider;
import com.pelratra.android.core.r.cache.CacheProvider;
import com.pelratra.android.core.network.okhttp.ServiceFactory;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchHistoryRepository<HISTORY extends AccountHistoryItem> {
    abstract Completable clearHistoryRequest(SearchHistoryApi api);

    abstract Single<List<HISTORY>> getHistoryRequest(SearchHistoryApi api);

    public Completable clearSearchHistory() {
        return clearHistoryRequest(ServiceFactory.newService(SearchHistoryApi.class));
    }

    public Observable<List<HISTORY>> getSearchHistory(CacheProvider<List<HISTORY>> cacheProvider) {
        // The runtime subclass name is the cache key, so car, flight, hotel and package histories
        // use distinct keys.
        String name = getClass().getName();
        return createOriginalObservable().compose(CachedObservableProvider.retain(cacheProvider, name));
    }

    private Observable<List<HISTORY>> createOriginalObservable() {
        return getHistoryRequest(ServiceFactory.newService(SearchHistoryApi.class)).map(list -> removeInvalidOrExpired(list)).toObservable();
    }

    private List<HISTORY> removeInvalidOrExpired(List<HISTORY> items) {
        List<HISTORY> validItems = new ArrayList<>();
        // A null list yields an empty result rather than an error. Items keep the server's order,
        // so the first five that pass the check are kept.
        if (items != null) {
            for (HISTORY item : items) {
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
