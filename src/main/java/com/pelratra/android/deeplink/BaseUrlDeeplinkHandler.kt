/*
 * Base for handlers that map a link onto a server URL and reuse the general router to build the
 * screen stack. Subclasses call constructIntentWithUrl with the URL they derived and supply
 * getHermesXP. Only when routing yields at least one intent does the class fire a tracking request
 * for the original link. In that case it also updates the session in the background if an xp value
 * exists.
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.rx.SchedulerProvider
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.java.KoinJavaComponent
import java.io.IOException

abstract class BaseUrlDeeplinkHandler(context: Context) : DeepLinkHandler(context), KoinComponent {

    private val sessionManager by lazy { get<SessionManager>() }
    private val schedulersProvider by lazy { get<SchedulerProvider>() }

    private fun trackDeeplinkClicked(url: String, tag: String) {
        val request = Request.Builder().url(url).build()
        // Redirects are disabled on a copy of the shared client, so the tracking hit stays a
        // single request. The response is only logged, and use closes it.
        val call = ServiceFactory.getOkHttpClient().newBuilder().followRedirects(false).build().newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                KayakLogger.crashlytics(e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { KayakLogger.debug(tag, it.toString()) }
            }
        })
    }


    abstract fun getHermesXP(originalUri: Uri): String?

    protected fun constructIntentWithUrl(originalUri: Uri, url: String?, tag: String): Array<Intent>? {
        if (url == null) {
            return null
        }

        val appConfig: AppConfig = KoinJavaComponent.get(AppConfig::class.java)
        val baseUrl = appConfig.getServerUrl(url)
        val baseUri = Uri.parse(baseUrl)

        val taskStackBuilder = DeepLinkRouter.buildIntent(applicationContext, baseUri, null, false)
        if (taskStackBuilder != null && taskStackBuilder.intentCount > 0) {
            // track
            val trackUrl = originalUri.buildUpon().encodedAuthority(appConfig.domain).toString()
            trackDeeplinkClicked(trackUrl, tag)

            // hermesXP query param
            val hermesXP = getHermesXP(originalUri)
            if (hermesXP != null) {
                sessionManager.tryUpdateSessionForEmailXp(hermesXP)
                    .subscribeOn(schedulersProvider.io())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
            }

            return taskStackBuilder.intents
        }

        // Reached when the router returns null or an empty stack; nothing is tracked in that case.
        return null
    }

    companion object {
        const val HERMES_XP_QUERY_PARAM = "xp"
    }
}
