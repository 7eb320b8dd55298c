package com.pelratra.android.core.r.cache;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observable;

/**
 * A simple retainer for allowing subobservables to live partially beyond the lifecycle of calling Activities/Fragments.
 * By retaining, we allow the outer observer to be notified of potential long-running requests when the caller has
 * a configuration change. Doing this allows the same call to made again without initiating a new request.
 */
public class CachedObservableProvider<T> {
    public static final String TAG = "com.pelratra.android.core.net.cache.CachedObservableProvider";

    private final CacheProvider<T> cacheProvider;

    public CachedObservableProvider(CacheProvider<T> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    /**
     * A convenience method to wrap an observable as an ObservableTransformer transformer.
     *
     * @param cacheProvider the given cache provider.
     * @param key           The cache key used to identify whether there is already a cached instance for our observable.
     * @param <T>           The object type the observable will emit.
     * @return An ObservableTransformer transformer for providing a retained Observable.
     */
    public static <T> ObservableTransformer<T, T> retain(CacheProvider<T> cacheProvider, Object key) {
        // Each call builds a new provider around the given cacheProvider, so what gets retained
        // depends only on that cache and the key.
        final CachedObservableProvider<T> retainedObservableProvider = new CachedObservableProvider<>(cacheProvider);
        // The transformer captures key, so every stream composed with it under the same key shares
        // one entry.
        return observable -> retainedObservableProvider.getRetainedObservable(key, observable);
    }

    /**
     * Clear all retained observables from the cache.
     */
    public void clearAllCache() {
        cacheProvider.clear();
    }

    /**
     * Clear a retained observable from the cache.
     *
     * @param key The cache key used to identify whether there is already a cached instance for our observable.
     */
    public void clearCache(Object key) {
        cacheProvider.clear(key);
    }

    /**
     * Get a retained Observable. This method should handle full and partial cache misses by updating the cache.
     *
     * @param key        The cache key used to identify whether there is already a cached instance for the observable
     * @param observable The Observable that will be cached.
     * @return A cached Observable.
     */
    public Observable<T> getRetainedObservable(Object key, Observable<T> observable) {
        // Passes null for errorFunc, so nothing extra is composed on the cache-hit path.
        return getRetainedObservable(key, observable, null);
    }

    /**
     * Get a retained Observable. This method should handle full and partial cache misses by updating the cache.
     *
     * @param key        The cache key used to identify whether there is already a cached instance for the observable
     * @param observable The Observable that will be cached.
     * @param errorFunc  An optional transformer applied to an Observable taken from the cache.
     * @return An completely formed Observable intended to be used for a Network call.
     */
    private Observable<T> getRetainedObservable(Object key, Observable<T> observable, ObservableTransformer<T, T> errorFunc) {
        // Null means either no entry exists or, with InMemoryCacheProvider, the entry has expired.
        Observable<T> retainedObservable = cacheProvider.get(key);

        if (retainedObservable == null) {
            // The cache() result is stored before it is returned, so a later caller with the same
            // key gets this same instance rather than the new observable.
            retainedObservable = observable.cache();
            cacheProvider.put(key, retainedObservable);
            return retainedObservable;
        }

        // On error of the cached observable, cache and switch to the given observable
        Observable<T> uncheckedRetain = retainedObservable
            .onErrorResumeNext(error -> {
                // When the retained instance errors, the error is not passed on. A fresh cache()
                // of the given observable replaces the entry under the same key, so later callers
                // skip the failed one.
                final Observable<T> switchingRetainedObservable = observable.cache();
                cacheProvider.put(key, switchingRetainedObservable);
                return switchingRetainedObservable;
            });

        // Applied only on a cache hit. A miss returns the stored instance without errorFunc.
        if (errorFunc != null) {
            uncheckedRetain = uncheckedRetain.compose(errorFunc);
        }

        return uncheckedRetain;
    }
}
