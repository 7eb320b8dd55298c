/*
 * Logs each stage of every OkHttp call made by clients built from this factory, and supplies the
 * builders for those clients. createBuilder registers this same instance as the event listener,
 * sets the debugging timeouts and adds whichever interceptors have been collected so far through
 * the two add methods. Each event override writes the call's URL to the Android log under one tag,
 * then passes the event on to the base listener. Failure events are logged at error level together
 * with their exception. Interceptors must therefore be added before createBuilder is called to
 * appear on the builder it returns.
 */
package com.pelratra.android.core.network.okhttp

import android.util.Log
import e.c.mapping.network.ClientBuilderFactory
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * Helper class for debugging HTTP requests
 */
class NetworkDebugEventListener(initialNetworkInterceptors: List<Interceptor> = listOf(), initialApplicationInterceptors: List<Interceptor> = listOf()) : EventListener(), ClientBuilderFactory {

    /**
     * Both lists are copied from the constructor arguments, so later changes to the caller's lists
     * do not affect this listener; only the add methods extend them.
     */
    private val networkInterceptors: MutableList<Interceptor> = initialNetworkInterceptors.toMutableList()
    private val applicationInterceptors: MutableList<Interceptor> = initialApplicationInterceptors.toMutableList()

    override fun addApplicationInterceptor(interceptor: Interceptor) {
        applicationInterceptors.add(interceptor)
    }

    override fun addNetworkInterceptor(interceptor: Interceptor) {
        networkInterceptors.add(interceptor)
    }

    /**
     * Each call returns a fresh builder, but every builder shares this one listener, so events
     * from all clients built here land under the same tag. Connect and read timeouts are both 60
     * seconds. Network interceptors are added before application interceptors, each group in
     * insertion order, and only those present at this moment are included.
     */
    override fun createBuilder() = OkHttpClient.Builder()
            .eventListener(this)
            .connectTimeout(DEBUGGING_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(DEBUGGING_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply { networkInterceptors.forEach { addNetworkInterceptor(it) } }
            .apply { applicationInterceptors.forEach { addInterceptor(it) } }

    /**
     * Converts the request URL to its full string form, including any query, so every log line
     * carries the complete address.
     */
    private fun getStr(call: Call) = call.request().url.toUri().toString()

    override fun callEnd(call: Call) {
        Log.i(KEY, "callEnd: " + getStr(call))
        super.callEnd(call)
    }

    /**
     * Passing the exception to Log.e makes its stack trace appear in the log next to the URL.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        Log.e(KEY, "callFailed: " + getStr(call), ioe)
        super.callFailed(call, ioe)
    }

    override fun callStart(call: Call) {
        Log.i(KEY, "callStart: " + getStr(call))
        super.callStart(call)
    }

    /**
     * The protocol can be null here, and it is not logged; only the URL is written.
     */
    override fun connectEnd(call: Call,
                            inetSocketAddress: InetSocketAddress,
                            proxy: Proxy,
                            protocol: Protocol?) {
        Log.i(KEY, "connectEnd: " + getStr(call))
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
    }

    /**
     * Logged at error level with the exception, as are the other failure callbacks.
     */
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        Log.e(KEY, "connectFailed: " + getStr(call), ioe)
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        Log.i(KEY, "connectStart: " + getStr(call))
        super.connectStart(call, inetSocketAddress, proxy)
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        Log.i(KEY, "connectionAcquired: " + getStr(call))
        super.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        Log.i(KEY, "connectionReleased: " + getStr(call))
        super.connectionReleased(call, connection)
    }

    /**
     * The DNS events also log the host name being resolved, which can differ from the request
     * URL's host when a proxy is used.
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        Log.i(KEY, "dnsEnd: " + getStr(call) + ", " + domainName)
        super.dnsEnd(call, domainName, inetAddressList)
    }

    override fun dnsStart(call: Call, domainName: String) {
        Log.i(KEY, "dnsStart: " + getStr(call) + ", " + domainName)
        super.dnsStart(call, domainName)
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        Log.i(KEY, "proxySelectEnd: " + getStr(call))
        super.proxySelectEnd(call, url, proxies)
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        Log.i(KEY, "proxySelectStart: " + getStr(call))
        super.proxySelectStart(call, url)
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        Log.i(KEY, "requestBodyEnd: " + getStr(call))
        super.requestBodyEnd(call, byteCount)
    }

    override fun requestBodyStart(call: Call) {
        Log.i(KEY, "requestBodyStart: " + getStr(call))
        super.requestBodyStart(call)
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        Log.e(KEY, "requestFailed: " + getStr(call), ioe)
        super.requestFailed(call, ioe)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        Log.i(KEY, "requestHeadersEnd: " + getStr(call))
        super.requestHeadersEnd(call, request)
    }

    override fun requestHeadersStart(call: Call) {
        Log.i(KEY, "requestHeadersStart: " + getStr(call))
        super.requestHeadersStart(call)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        Log.i(KEY, "responseBodyEnd: " + getStr(call))
        super.responseBodyEnd(call, byteCount)
    }

    override fun responseBodyStart(call: Call) {
        Log.i(KEY, "responseBodyStart: " + getStr(call))
        super.responseBodyStart(call)
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        Log.e(KEY, "responseFailed: " + getStr(call), ioe)
        super.responseFailed(call, ioe)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        Log.i(KEY, "responseHeadersEnd: " + getStr(call))
        super.responseHeadersEnd(call, response)
    }

    override fun responseHeadersStart(call: Call) {
        Log.i(KEY, "responseHeadersStart: " + getStr(call))
        super.responseHeadersStart(call)
    }

    /**
     * The secure connect events fire only for TLS connections, so plain HTTP calls never produce
     * these two lines.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        Log.i(KEY, "secureConnectEnd: " + getStr(call))
        super.secureConnectEnd(call, handshake)
    }

    override fun secureConnectStart(call: Call) {
        Log.i(KEY, "secureConnectStart: " + getStr(call))
        super.secureConnectStart(call)
    }

    /**
     * Every log line uses the KEY tag, so filtering the log on that tag shows this listener's
     * output alone.
     */
    companion object {

        private const val KEY = "NETWORKDEBUG"
        private const val DEBUGGING_TIMEOUT_SECONDS = 60L
    }

}
