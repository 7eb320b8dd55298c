/*
 * Wraps another client builder factory and passes interceptor registration straight to it. Each
 * builder from that factory then gets a session cookie jar, a DNS resolver with a timeout and a
 * hostname verifier chosen by server type. For one flavor the cookie jar is replaced. When a cache
 * is given, a cache and its cache-control are fitted, and two interceptors force the given
 * cache-control onto both the outgoing request and the incoming response. The no-argument
 * createBuilder is the same path with neither cache nor control.
 */
package com.pelratra.android.core.network

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.network.okhttp.HcCookieJar as FlavorCookieJar
import com.pelratra.android.core.network.okhttp.ApiServicesFactoryHelper
import com.pelratra.android.core.network.okhttp.SessionCookieJar
import com.pelratra.android.core.network.okhttp.TimeoutDns
import e.c.mapping.network.ClientBuilderFactory
import javax.net.ssl.HostnameVerifier
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * Delegates its own functionality further forward to [ClientBuilderFactory]
 */
class DefaultOkHttpClientBuilderFactory(private val defaultFactory: ClientBuilderFactory,
                                        private val apiServicesFactoryHelper: ApiServicesFactoryHelper,
                                        private val applicationSettings: AppConfig,
                                        private val hotelsCombinedCookieJar: FlavorCookieJar
) : OkHttpClientBuilderFactory {

    override fun addApplicationInterceptor(interceptor: Interceptor) = defaultFactory.addApplicationInterceptor(interceptor)

    override fun addNetworkInterceptor(interceptor: Interceptor) = defaultFactory.addNetworkInterceptor(interceptor)

    override fun createBuilder() = createBuilder(cache = null, cacheControl = null)

    override fun createBuilder(cache: Cache?, cacheControl: CacheControl?): OkHttpClient.Builder {
        // The resolver times out after 10 seconds. The offline check is passed as a lambda, so the
        // flag is read each time the lambda runs, not once when the builder is made.
        val dns = TimeoutDns(DNS_TIMEOUT_SECONDS.toLong()) { apiServicesFactoryHelper.isDeviceOffline }

        // SessionCookieJar is the default jar. The flavor jar set below replaces it, because the
        // builder keeps only the last cookie jar given.
        return defaultFactory.createBuilder()
            .cookieJar(SessionCookieJar())
            .dns(dns)
            .hostnameVerifier(hostnameVerifier)
            .apply {
                // The flavor must equal the constant exactly, including case.
                if (isHotelscombined) {
                    cookieJar(hotelsCombinedCookieJar)
                }
                // A cacheControl without a cache is ignored. A cache without a cacheControl is
                // fitted with no header rewriting.
                if (null != cache) {
                    cache(cache)
                    if (cacheControl != null) {
                        addInterceptor(Interceptor { chain -> addCacheToRequest(chain, cacheControl) })
                        // The network interceptor overwrites the server's Cache-Control header
                        // before OkHttp's cache sees the response. The response is then stored
                        // under the given max-age, whatever the server sent.
                        addNetworkInterceptor(Interceptor { chain -> addCacheToResponse(chain, cacheControl) })
                    }
                }
            }
    }

    private fun addCacheToResponse(chain: Interceptor.Chain, cacheControl: CacheControl): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
                .header(HTTP_CACHE_CONTROL_HEADER, cacheControl.toString())
                .build()
    }

    private fun addCacheToRequest(chain: Interceptor.Chain, cacheControl: CacheControl): Response {
        val request = chain.request().newBuilder()
                .cacheControl(cacheControl)
                .build()
        return chain.proceed(request)
    }

    // Development servers accept any host name.
    private val hostnameVerifier: HostnameVerifier
        get() = if (applicationSettings.isDevelopmentServer) {
            HostnameVerifier { _, _ -> true }
        } else {
            OkHostnameVerifier
        }

    private val isHotelscombined: Boolean
        get() = applicationSettings.flavor == HOTELS_COMBINED

    companion object {
        private const val HTTP_CACHE_CONTROL_HEADER = "Cache-Control"

        private const val HOTELS_COMBINED = "hotelscombined"

        private const val DNS_TIMEOUT_SECONDS = 10
    }
}
