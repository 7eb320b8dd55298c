package e.c.mapping.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Creates OkHttpClient builders.
 *
 * @see createBuilder
 */
interface ClientBuilderFactory {
    /**
     * The read timeout is 10 seconds longer than the connect timeout.
     */
    companion object {
        /**
         * OkHttpClient connection timeout, in seconds.
         */
        const val CONNECT_TIMEOUT_SECONDS = 60L

        /**
         * OkHttpClient read timeout, in seconds.
         */
        const val READ_TIMEOUT_SECONDS = 70L
    }

    fun addApplicationInterceptor(interceptor: Interceptor)

    fun addNetworkInterceptor(interceptor: Interceptor)

    /**
     * RetrofitServiceFactory adds its interceptors before calling this, and does so on every
     * createService call.
     */
    fun createBuilder(): OkHttpClient.Builder
}
