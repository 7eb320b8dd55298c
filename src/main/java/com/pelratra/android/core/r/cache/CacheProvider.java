package com.pelratra.android.core.r.cache;

import io.reactivex.rxjava3.core.Observable;

/**
 * An interface for allowing multiple behaviors when caching Observables.
 * This interface indicates that somewhere there will be an storage mechanism for cached Observables using some
 * cache key of a given type.
 *
 * @param <T> The object type the provider will be caching.
 */
public interface CacheProvider<T> {

    /**
     * Clear all cached items.
     */
    void clear();

    /**
     * Clears the cached value using the given key.
     *
     * @param key The cache key used to uniquely identify a cached value.
     */
    void clear(Object key);

    /**
     * Get an Observable that may be in the cache.
     *
     * @param key The cache key used to uniquely identify a cached value.
     * @return An Observable that may have been cached, null otherwise.
     */
    Observable<T> get(Object key);

    /**
     * Put an Observable into the cache using the given key.
     *
     * @param key        The cache key used to uniquely identify a cached value.
     * @param observable The Observable that will be cached.
     */
    void put(Object key, Observable<T> observable);
}
