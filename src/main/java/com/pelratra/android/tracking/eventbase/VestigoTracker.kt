/*
 * Mirrors analytics events and screen views to a server endpoint by turning the GA hit parameters
 * into a URL path. onGAEvent and onNewScreenEvent convert the hit map into VsEventData. sendEvent
 * builds the path segments and posts them through a Retrofit VsApiService when the device is
 * online and the feature flag is on. It also reports the resulting URL to the
 * VerticalSearchEventTracker in every case. The service is rebuilt whenever the selected server's
 * domain changes, which vsService and currentServerDomain track together.
 */
package com.pelratra.android.tracking.eventbase

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.analytics.HitBuilders.EventBuilder
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import com.google.gson.Gson
import com.pelratra.android.appbase.tracking.VerticalSearchEventTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.tracking.analytics.ScreenEvent
import com.pelratra.android.tracking.analytics.TrackingEvent
import com.pelratra.android.tracking.analytics.TrackingParams
import app.rx.SchedulerProvider
import java.net.URLEncoder
import java.util.Locale

class VestigoTracker(
        applicationContext: Context,
        private val vestigoActionTracker: VerticalSearchEventTracker,
        private val serversRepository: ServerSelectionStore,
        private val schedulersProvider: SchedulerProvider,
        private val appConfig: ExtendedAppConfig)
    : GoogleAnalyticsTracker(applicationContext) {

    /**
     * Reads values from the GA hit map by parameter key. type, vertical and pageId are required,
     * and a missing one throws NullPointerException through !!. category and action fall back to
     * "unknown".
     */
    class VsEventData(gaEventData: Map<String, String>, val screenName: String? = null, val tripId: String? = null) {

        val type: String = gaEventData[GAKEY_TYPE]!!

        val category: String = gaEventData[GAKEY_CATEGORY] ?: DEFAULT_PATH_VALUE

        /**
         * Unlike category, an action that is present but blank also becomes "unknown".
         */
        val action: String = gaEventData[GAKEY_ACTION].let { if (it.isNullOrBlank()) DEFAULT_PATH_VALUE else it }

        val label: String? = gaEventData[GAKEY_LABEL]

        val value: String? = gaEventData[GAKEY_VALUE]

        val vertical: String = gaEventData[GAKEY_VERTICAL]!!

        val pageId: String = gaEventData[GAKEY_PAGEID]!!

    }

    /**
     * Created by sendEvent and replaced together with currentServerDomain. It stays null until the
     * first send made while online with the feature on.
     */
    private var vsService: VsApiService? = null

    private var currentServerDomain: String? = null

    /**
     * A null subPath gives an empty string, so absent segments vanish from the path. Otherwise the
     * result is a slash plus the form-encoded value, so "a b" becomes "/a+b".
     */
    private fun encodeSubpathOrBlank(subPath: String?): String {
        val result = StringBuilder().apply {
            if (subPath != null) {
                append("/").append(URLEncoder.encode(subPath, URL_ENCODING_FORMAT))
            }
        }
        return result.toString()
    }

    /**
     * Fills the same template the service posts to by text substitution, so the reported URL
     * mirrors the request path. For example, "flights", "events", "home", "search" and "/go" give
     * "/vs/flights/events/home/search/go".
     */
    private fun getVSUrl(vertical: String, pageId: String, subPageId: String, category: String, optionalPath: String): String {
        return VsApiService.VSURL
                .replace("{${VsApiService.PLACE_HOLDER_VERTICAL}}", vertical)
                .replace("{${VsApiService.PLACE_HOLDER_PAGEID}}", pageId)
                .replace("{${VsApiService.PLACE_HOLDER_SUBPAGEID}}", subPageId)
                .replace("{${VsApiService.PLACE_HOLDER_CATEGORY}}", category)
                .replace("{${VsApiService.PLACE_HOLDER_OPTIONAL_PATH}}", optionalPath)
    }

    /**
     * Events get the path /action/label/value, and other types get /tripId/value, with null parts
     * dropped. For example, action "click", label null and value "3" give "/click/3".
     */
    private fun sendEvent(vsEventData: VsEventData) {
        //append path data onto end of url
        val pathData = (if (vsEventData.type == GATYPE_EVENT) encodeSubpathOrBlank(vsEventData.action) else "") + encodeSubpathOrBlank(if (vsEventData.type == GATYPE_EVENT) vsEventData.label else vsEventData.tripId) + encodeSubpathOrBlank(vsEventData.value)

        val pageId = if (vsEventData.type == GATYPE_EVENT) "events" else vsEventData.pageId

        // Slashes become %2F so the screen name stays one segment. Without a screen name, as on
        // the onGAEvent path, the segment is "unknown".
        val subpageid = makePathParmSafe(vsEventData.screenName ?: DEFAULT_PATH_VALUE)

        // Screen views always use the category "view". Every other type uses the hit's own
        // category, made slash-safe.
        val category = if (vsEventData.type == GATYPE_SCREEN) "view" else makePathParmSafe(vsEventData.category)

        // When the device is offline or the feature is off, nothing is posted, but the URL is
        // still reported below.
        if (NetworkUtils.deviceIsOnline(applicationContext) && appConfig.Feature_VS_Logging()) {
            // A server switch gets a fresh service instance, and an unchanged domain reuses the
            // existing one.
            if (serversRepository.selectedServer.domain != currentServerDomain) {
                vsService = ServiceFactory.newService(VsApiService::class.java)
                currentServerDomain = serversRepository.selectedServer.domain
            }
            // The Completable runs on the IO scheduler. Success is ignored, and a failure goes to
            // Crashlytics along with the event data serialised as JSON.
            vsService?.sendEvent(vsEventData.vertical, pageId, subpageid, category, pathData)?.let {
                it.subscribeOn(schedulersProvider.io())
                        ?.subscribe(Rx3Utils.RX3_DO_NOTHING) { thr ->
                            KayakLogger.crashlyticsLogExtra(TAG, "path data was " + Gson().toJson(vsEventData))
                            KayakLogger.crashlytics(thr)
                        }
            }
        }

        // Runs whether or not a request was posted.
        vestigoActionTracker.trackVSEvent(vsEventData.vertical, pageId, subpageid, getVSUrl(vsEventData.vertical, pageId, subpageid, category, pathData))


    }

    private fun makePathParmSafe(param: String): String {
        return param.replace("/", "%2F")
    }

    override fun getTrackerId(applicationContext: Context): String {
        return applicationContext.getString(R.string.GOOGLE_ANALYTICS_TRACKER)
    }

    override fun onGAEvent(event: TrackingParams) {
        val gaEventData = event.toGAEventData()
        // No screen name or trip ID is passed, so the subpage is "unknown". A hit without type,
        // vertical or pageId throws here.
        val vsEventData = VsEventData(gaEventData)
        sendEvent(vsEventData)
        KayakLogger.debug(TAG, String.format(Locale.ROOT, "onVSEvent(%s, %s, %s, %s)", vsEventData.category, vsEventData.action, vsEventData.label, vsEventData.value))
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewScreenEvent(event: ScreenEvent) {
        val screenName = event.screenName
        for (tracker in trackers) {
            tracker.setScreenName(screenName)
        }

        val gaEventData = event.toGAEventData()
        if (null != gaEventData[GAKEY_TYPE]) {
            sendEvent(VsEventData(gaEventData, screenName, event.tripId))
            KayakLogger.debug(TAG, String.format(Locale.ROOT, "onVSScreen(%s)", screenName))
        } else {
            KayakLogger.debug(TAG, "Dropping VS tracking for screen $screenName")
        }
    }

    override fun setCustomEventDimensions(builder: EventBuilder, event: TrackingEvent) {
        attachCustomDimensions(builder, ScreenEvent.ActivityMetadata.unknownInfo())
    }

    override fun setCustomScreenDimensions(builder: ScreenViewBuilder, event: ScreenEvent) {
        attachCustomDimensions(builder, event.activityInfo)
    }

    companion object {

        private const val TAG = "VSTracker"

        private const val URL_ENCODING_FORMAT = "UTF-8"

        private const val GATYPE_SCREEN = "screenview"

        private const val GATYPE_EVENT = "event"

        private const val GAKEY_TYPE = "&t"

        private const val GAKEY_CATEGORY = "&ec"

        private const val GAKEY_ACTION = "&ea"

        private const val GAKEY_LABEL = "&el"

        private const val GAKEY_VALUE = "&ev"

        /**
         * These hit-map keys for the first two custom dimensions are read as the vertical and the
         * page ID.
         */
        private const val GAKEY_VERTICAL = "&cd1"

        private const val GAKEY_PAGEID = "&cd2"

        private const val DEFAULT_PATH_VALUE = "unknown"

    }
}
