package com.pelratra.android.core.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

interface OkHttpClientProvider {
    /**
     * Drops the cached client and clears the default HTTP cache.
     */
    fun clearClient()

    /**
     * Return OkHttpClient with cache that stores response for specified time
     *
     * @param cacheName      name of the cache
     * @param cacheSizeBytes max cache size
     * @param time           time to keep the response
     * @param timeUnit       unit for the time to keep the response
     * @return httpClient
     */
    fun provideCachingOkHttpClient(cacheName: String, cacheSizeBytes: Long, time: Int, timeUnit: TimeUnit): OkHttpClient

    /**
     * Return the shared httpClient instance.
     * Do not hold client instance, get it from this provider each time it is needed.
     */
    fun provideClient(): OkHttpClient

    fun provideNaverStaticMapsPicassoOkHttpClient(key: String, secret: String): OkHttpClient

    /**
     * Return OkHttpClient with a disk cache for images
     *
     * @return httpClient
     */
    fun providePicassoOkHttpClient(): OkHttpClient

    fun provideSearchClient(): OkHttpClient

    fun provideShortTimeoutClient(): OkHttpClient
}
