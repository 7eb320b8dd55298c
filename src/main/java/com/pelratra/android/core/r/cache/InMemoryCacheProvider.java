/*
 * Keeps cached observables in a concurrent map with their creation time, and hides entries older
 * than the lifetime, which is 20 minutes unless changed by the setter.
 */
package com.pelratra.android.core.r.cache;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A provider for caching Observables.
 */
public class InMemoryCacheProvider<T> implements CacheProvider<T> {

    /**
     * Stored in nanoseconds to compare directly with System.nanoTime; here 1,200,000,000,000.
     */
    private static final long CACHE_TIMEOUT = TimeUnit.MINUTES.toNanos(20);

    private Map<Object, CacheEntry<T>> wrappedCacheMap;

    private long cacheLifeTime;

    public InMemoryCacheProvider() {
        this.wrappedCacheMap = new ConcurrentHashMap<>();
        cacheLifeTime = CACHE_TIMEOUT;
    }

    private boolean isExpired(final CacheEntry<T> cacheEntry) {
        // Subtracting before comparing stays correct if nanoTime wraps; an entry made at time t is
        // expired from t + cacheLifeTime onwards.
        return (System.nanoTime() - cacheEntry.createdNanos >= cacheLifeTime);
    }

    @Override
    public void clear() {
        wrappedCacheMap.clear();
    }

    @Override
    public Observable<T> get(Object key) {
        CacheEntry<T> cacheEntry = wrappedCacheMap.get(key);
        // An expired entry is reported as missing but stays in the map until it is overwritten or
        // cleared.
        if (cacheEntry == null || isExpired(cacheEntry)) {
            return null;
        }
        return cacheEntry.observable;
    }

    @Override
    public void put(Object key, Observable<T> observable) {
        wrappedCacheMap.put(key, new CacheEntry<>(observable));
    }

    /**
     * Age is checked on each get, so a new lifetime also applies to entries already stored.
     */
    public void setCacheLifeTimeInNano(long cacheLifeTimeInNano) {
        this.cacheLifeTime = cacheLifeTimeInNano;
    }

    @Override
    public void clear(Object key) {
        wrappedCacheMap.remove(key);
    }

    private static class CacheEntry<T> {
        final Observable<T> observable;
        final long createdNanos;

        CacheEntry(Observable<T> observable) {
            this.observable = observable;
            this.createdNanos = System.nanoTime();
        }
    }
}
