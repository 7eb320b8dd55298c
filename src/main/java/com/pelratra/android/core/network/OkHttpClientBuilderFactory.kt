package com.pelratra.android.core.network

import e.c.mapping.network.ClientBuilderFactory
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Extended with a new method to create default builder based on the provided cache
 */
interface OkHttpClientBuilderFactory : ClientBuilderFactory {

    override fun addApplicationInterceptor(interceptor: Interceptor)

    override fun addNetworkInterceptor(interceptor: Interceptor)

    override fun createBuilder(): OkHttpClient.Builder

    fun createBuilder(cache: Cache?, cacheControl: CacheControl?): OkHttpClient.Builder
}
