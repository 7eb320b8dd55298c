/*
 * Builds a Retrofit service for the given interface on each createService call. It first adds
 * subclass-supplied interceptors to the builder factory as application interceptors and builds an
 * OkHttp client. It then wires Retrofit with the base URL, a Gson converter holding the caller's
 * adapters plus a URL adapter, and an RxJava 3 call adapter. Subclasses customise this through
 * getAdditionalInterceptors and buildJsonConverter.
 */
package e.c.mapping.network

import app.gson.adapters.UrlTypeAdapter
import app.rx.SchedulerProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import java.lang.reflect.Type
import java.net.URL
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class RetrofitServiceFactory<T>(
        private val rx3SchedulersProvider: SchedulerProvider,
        private val clientBuilderFactory: ClientBuilderFactory,
        private val serviceClass: Class<T>,
        private val baseUrl: String,
) : ServiceFactory<T> {
    private fun createOKHttpClient(): OkHttpClient {
        getAdditionalInterceptors().forEach { clientBuilderFactory.addApplicationInterceptor(it) }
        val builder = clientBuilderFactory.createBuilder()
        return builder.build()
    }

    private fun createRetrofit(okHttpClient: OkHttpClient, jsonAdapters: Map<Type, Any>): Retrofit {
        // Calls without their own subscribeOn run on the io scheduler.
        val callAdapterFactory = RxJava3CallAdapterFactory.createWithScheduler(rx3SchedulersProvider.io())

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(buildJsonConverter(jsonAdapters)))
                .addCallAdapterFactory(callAdapterFactory)
                .build()
    }

    open fun buildJsonConverter(jsonAdapters: Map<Type, Any>): Gson {
        return GsonBuilder().apply {
            jsonAdapters.forEach { (type, adapter) ->
                registerTypeAdapter(type, adapter)
            }
            // Registered after the caller's adapters, so for URL this one takes precedence over
            // any caller-supplied adapter.
            registerTypeAdapter(URL::class.java, UrlTypeAdapter())
        }.create()
    }

    override fun createService(jsonAdapters: Map<Type, Any>): T {
        return createRetrofit(createOKHttpClient(), jsonAdapters).create(serviceClass)
    }

    open fun getAdditionalInterceptors(): List<Interceptor> = emptyList()
}
