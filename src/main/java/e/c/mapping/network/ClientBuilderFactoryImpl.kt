package e.c.mapping.network

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds OkHttpClient builders with the standard timeouts and every interceptor registered so far.
 * An interceptor instance that is already registered is not added a second time.
 */
class ClientBuilderFactoryImpl(
        networkInterceptors: List<Interceptor>,
        applicationInterceptors: List<Interceptor>
) : ClientBuilderFactory {

    private val networkInterceptors = CopyOnWriteArrayList(networkInterceptors)
    private val applicationInterceptors = CopyOnWriteArrayList(applicationInterceptors)

    override fun addApplicationInterceptor(interceptor: Interceptor) {
        applicationInterceptors.addIfAbsent(interceptor)
    }

    override fun addNetworkInterceptor(interceptor: Interceptor) {
        networkInterceptors.addIfAbsent(interceptor)
    }

    override fun createBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
                .connectTimeout(ClientBuilderFactory.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(ClientBuilderFactory.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        applicationInterceptors.forEach { builder.addInterceptor(it) }
        networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
        return builder
    }
}
