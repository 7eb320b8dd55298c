/*
 * Builds OkHttp clients from the builder factory for different uses: a memoized default client,
 * cached clients, an image client, a search client, a short-timeout client and a key-header
 * client. Disk caches are shared by name through a map, so every client asking for the same name
 * gets the same Cache on the same directory. The default client is built once and reused until
 * clearClient drops it. clearClient also evicts the default HTTP cache. All other clients are
 * built anew on each call.
 */
package com.pelratra.android.core.network

import android.os.StatFs
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.network.okhttp.ImageSizeInterceptor
import com.pelratra.android.core.network.okhttp.SearchProviderDataInterceptor
import com.pelratra.android.core.util.KayakLogger
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class OkHttpClientProviderImpl(private val clientBuilderFactory: OkHttpClientBuilderFactory, private val applicationSettings: AppConfig) : OkHttpClientProvider {

    /**
     * Holds one Cache per name for the life of this provider, keyed by the directory name under
     * the app cache dir.
     */
    private val okHttpCaches = ConcurrentHashMap<String, Cache>()

    private var cachedClient: OkHttpClient? = null

    /**
     * Builds [Cache] based on provided [cacheName] and [cacheSize]
     * This is a helper cache builder that allows to reuse the cache between instances, caches are stored in the [okHttpCaches]
     */
    private fun buildCache(cacheName: String, cacheSize: Long): Cache {
        // Locking the map makes the check and insert atomic, so concurrent callers never create
        // two caches on one directory. An existing entry keeps its first size, and the size passed
        // later is ignored.
        return synchronized(okHttpCaches) {
            val cache = okHttpCaches[cacheName]
            if (!okHttpCaches.containsKey(cacheName)) {
                val file = File(applicationSettings.cacheDir, cacheName)
                val okCache = Cache(file, cacheSize)
                okHttpCaches[cacheName]= okCache
                okCache
            } else {
                // ConcurrentHashMap stores no null values, so a present key means the entry is
                // non-null.
                cache as Cache
            }
        }
    }

    /**
     * A common [Cache] builder
     */
    private fun buildCache(cacheName: String) = buildCache(cacheName, calculateDiskCacheSize(File(applicationSettings.cacheDir, cacheName)))

    private fun buildCacheControl(time: Int, timeUnit: TimeUnit): CacheControl {
        return CacheControl.Builder()
            .maxAge(time, timeUnit)
            .build()
    }

    /**
     * [Cache] for generic HTTP requests that we don't explicitly specify
     */
    private fun buildDefaultCache(): Cache {
        return buildCache(HTTP_CACHE_NAME, HTTP_CACHE_BYTES)
    }

    /**
     * Calculates the cache size as a fraction of the total disk space at the passed directory,
     * clamped between the minimum and maximum cache sizes.
     */
    private fun calculateDiskCacheSize(dir: File): Long {
        var size = MIN_DISK_CACHE_SIZE.toLong()
        try {
            val statFs = StatFs(dir.absolutePath)
            // This uses the total block count, not the free blocks. For example, 64 GB total
            // divided by 50 is about 1.28 GB, which is clamped to 50 MB. 1 GiB gives 21474836
            // bytes, which stays within range.
            val available = statFs.blockCountLong * statFs.blockSizeLong
            size = available / PICASSO_DISK_SIZE_DIVIDEND
        } catch (e: IllegalArgumentException) {
            KayakLogger.debug(TAG, "Couldn't calculate disk size: $e")
        }
        return max(min(size, MAX_DISK_CACHE_SIZE.toLong()), MIN_DISK_CACHE_SIZE.toLong())
    }

    /**
     * Drops the cached client and evicts the default HTTP cache.
     */
    override fun clearClient() {
        cachedClient = null
        try {
            // Goes through buildCache, so the default cache is created on disk first if no call
            // has made it yet.
            buildDefaultCache().evictAll()
        } catch (e: IOException) {
            KayakLogger.debug("ApiServicesFactory", "Error clearing default cache: $e")
        }
    }

    override fun provideCachingOkHttpClient(cacheName: String, cacheSizeBytes: Long, time: Int, timeUnit: TimeUnit): OkHttpClient {
        val cache = buildCache(cacheName, cacheSizeBytes)
        val cacheControl = buildCacheControl(time, timeUnit)

        return clientBuilderFactory.createBuilder(cache, cacheControl)
            .build()
    }

    override fun provideClient(): OkHttpClient {
        // Not synchronized. The client is built on first use and then kept until clearClient sets
        // the field to null.
        if (cachedClient == null) {
            cachedClient = clientBuilderFactory.createBuilder()
                .build()
        }

        return cachedClient!!
    }

    override fun provideNaverStaticMapsPicassoOkHttpClient(key: String, secret: String): OkHttpClient {
        return clientBuilderFactory.createBuilder()
            .addInterceptor(NaverKeyInterceptor(key, secret))
            .build()
    }

    override fun providePicassoOkHttpClient(): OkHttpClient {
        val cache = buildCache(PICASSO_CACHE_NAME)
        // Image responses are stored for 30 days whatever the server's headers say, because the
        // network interceptor rewrites Cache-Control.
        val cacheControl = buildCacheControl(PICASSO_DISK_CACHE_TIME, TimeUnit.DAYS)
        return clientBuilderFactory.createBuilder(cache, cacheControl)
                .addInterceptor(ImageSizeInterceptor())
                .build()
    }

    override fun provideSearchClient(): OkHttpClient {
        return clientBuilderFactory.createBuilder()
                .addInterceptor(SearchProviderDataInterceptor())
                .build()
    }

    override fun provideShortTimeoutClient(): OkHttpClient {
        // Only the connect and read timeouts drop to 10 seconds. The write timeout keeps the
        // factory's value.
        return clientBuilderFactory.createBuilder()
            .connectTimeout(SHORT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(SHORT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    private class NaverKeyInterceptor constructor(private val apiKeyId: String, private val apiKey: String) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain
                .request()
                .newBuilder()
            // addHeader appends the header, so a header of the same name already on the request is
            // kept alongside it.
            request.addHeader("X-NCP-APIGW-API-KEY-ID", apiKeyId)
            request.addHeader("X-NCP-APIGW-API-KEY", apiKey)
            return chain.proceed(request.build())
        }
    }

    companion object {

        /** Default for HTTP cache bytes cache size.  */
        private const val HTTP_CACHE_BYTES: Long = 100 * 1024
        /** Default for HTTP cache new cache name.  */
        private const val HTTP_CACHE_NAME = "http-cache"

        private const val PICASSO_CACHE_NAME = "picasso-cache"
        private const val PICASSO_DISK_SIZE_DIVIDEND = 50
        /** 5MB  */
        private const val MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024
        /** 50MB  */
        private const val MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024
        /** 30 days.  */
        private const val PICASSO_DISK_CACHE_TIME = 30

        private const val TAG = "com.pelratra.android.core.OkHttpClientProviderImpl"

        private const val SHORT_TIMEOUT_SECONDS = 10L
    }
}
