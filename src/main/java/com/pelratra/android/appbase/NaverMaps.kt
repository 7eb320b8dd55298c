/*
 * Shows hotel locations with Naver: it loads a static map image into an ImageView and starts
 * turn-by-turn navigation in the Naver app. Navigation falls back step by step: if the nmap link
 * fails, the market page for the app is opened, and if that fails too, Google Maps is started.
 */
package com.pelratra.android.appbase

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.network.OkHttpClientProvider
import com.pelratra.android.core.util.KayakLogger
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

class NaverMaps(private val applicationSettings: AppConfig, private val okHttpClientProvider: OkHttpClientProvider) {

    companion object {
        private const val NAVER_SCHEME = "nmap"
        private const val NAVER_APP_DOWNLOAD = "market://details?id=com.nhn.android.nmap"
        private const val NAVIGATION_PATH = "navigation"
        private const val PARAM_DESTINATION_LATITUDE = "dlat"
        private const val PARAM_DESTINATION_LONGITUDE = "dlng"
        private const val PARAM_DESTINATION_NAME = "dname"
        private const val PARAM_APP_NAME = "appname"
    }

    /**
     * Any failure to open the market link is logged and falls back to Google Maps with the same
     * destination.
     */
    private fun launchNaverAppDownload(context: Context, endLatLng: LatLng) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NAVER_APP_DOWNLOAD)))
        } catch (e: Exception) {
            // No Main Market intent available. Launch Google Maps Activity.
            KayakLogger.crashlytics(e)
            MapLaunchers.startGoogleMapActivity(context, endLatLng)
        }

    }

    fun loadStaticMap(context: Context, view: ImageView, credentials: Pair<String, String>, hotelLatLng: LatLng, placeholder: Int) {
        val picassoBuilder = Picasso.Builder(context)
        // Each call builds a new Picasso instance whose OkHttp client carries the two credential
        // strings.
        picassoBuilder.downloader(OkHttp3Downloader(okHttpClientProvider.provideNaverStaticMapsPicassoOkHttpClient(credentials.first, credentials.second)))
        val picasso = picassoBuilder.build()
        // Size comes from the view's measured width and height, which are 0 if the view has not
        // been measured yet; the center and marker give longitude before latitude.
        val url = "https://naveropenapi.apigw.ntruss.com/map-static/v2/raster?w=${view.measuredWidth}&h=${view.measuredHeight}&level=14&scale=1&maptype=basic&center=${hotelLatLng.longitude},${hotelLatLng.latitude}&markers=type:d|size:mid|pos:${hotelLatLng.longitude}%20${hotelLatLng.latitude}"
        picasso.load(url).placeholder(placeholder).into(view)
    }

    fun startNaverMapActivity(context: Context, endLatLng: LatLng, destinationName: String? = null) {
        // With a name such as "Hotel A" this gives "dname=Hotel%20A&"; the trailing ampersand
        // joins it to appname, and a null name leaves the parameter out.
        val destination = if (destinationName != null) "$PARAM_DESTINATION_NAME=${Uri.encode(destinationName)}&" else ""
        val path = "$NAVER_SCHEME://$NAVIGATION_PATH?$PARAM_DESTINATION_LATITUDE=${endLatLng.latitude}&$PARAM_DESTINATION_LONGITUDE=${endLatLng.longitude}&$destination$PARAM_APP_NAME=${applicationSettings.applicationId}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // A missing Naver app raises ActivityNotFoundException, which is expected and not
            // logged; other failures are logged before trying the download.
            if (e !is ActivityNotFoundException) {
                KayakLogger.crashlytics(e)
            }
            launchNaverAppDownload(context, endLatLng)
        }
    }
}
