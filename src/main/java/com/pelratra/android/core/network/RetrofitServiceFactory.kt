/*
 * Creates a Retrofit service of the given class. The client comes from the builder factory after
 * the subclass hook's interceptors are registered with it. A Gson converter is built from the
 * caller's adapters plus a URL adapter. Calls are made through an RxJava 3 call adapter on the io
 * scheduler. The base URL is read from settings on each createService call. The finished service
 * is handed to ServiceProxyFactory, which may wrap it.
 */
package com.pelratra.android.core.network

import app.gson.adapters.UrlTypeAdapter
import app.rx.SchedulerProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.network.okhttp.ServiceProxyFactory
import e.c.mapping.network.ServiceFactory
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import java.lang.reflect.Type
import java.net.URL
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class RetrofitServiceFactory<T>(
    private val rx3SchedulersProvider: SchedulerProvider,
    private val clientBuilderFactory: OkHttpClientBuilderFactory,
    private val serviceClass: Class<T>,
    private val applicationSettings: AppConfig
) : ServiceFactory<T> {

    private val retrofitServiceWrapper = ServiceProxyFactory()

    private fun createOKHttpClient(): OkHttpClient {
        // Subclasses supply extra interceptors by overriding getAdditionalInterceptors. The
        // default adds none.
        getAdditionalInterceptors()
            .forEach { clientBuilderFactory.addApplicationInterceptor(it) }

        return clientBuilderFactory.createBuilder().build()
    }

    private fun createRetrofit(okHttpClient: OkHttpClient, jsonAdapters: Map<Type, Any>): Retrofit {
        // Each Retrofit call observable is subscribed on the io scheduler, so callers need no
        // subscribeOn of their own.
        val rx3CallAdapterFactory = RxJava3CallAdapterFactory.createWithScheduler(rx3SchedulersProvider.io())
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(buildJsonConverter(jsonAdapters)))
            .addCallAdapterFactory(rx3CallAdapterFactory)
            .build()
    }

    open fun getAdditionalInterceptors(): List<Interceptor> = emptyList()

    private val baseUrl: String
        get() = applicationSettings.serverUrl

    open fun buildJsonConverter(jsonAdapters: Map<Type, Any>): Gson {
        val gsonBuilder = GsonBuilder()
        for ((key, value) in jsonAdapters) {
            gsonBuilder.registerTypeAdapter(key, value)
        }
        // The URL adapter is registered after the caller's adapters. Gson gives later
        // registrations precedence, so it wins over any URL entry in jsonAdapters.
        return gsonBuilder.registerTypeAdapter(URL::class.java, UrlTypeAdapter())
            .create()
    }

    override fun createService(jsonAdapters: Map<Type, Any>): T {
        val retrofit = createRetrofit(createOKHttpClient(), jsonAdapters)
        val retrofitService = retrofit.create(serviceClass)
        return retrofitServiceWrapper.wrapIfNecessary(serviceClass, retrofitService)
    }
}
