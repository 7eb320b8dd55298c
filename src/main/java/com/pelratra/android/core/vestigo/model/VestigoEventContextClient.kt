/*
 * Describes the device that sends an event and turns it into JSON. The default arguments read the
 * current locale and Build.MODEL when an instance is created, so a stored instance keeps those
 * values.
 */
package com.pelratra.android.core.vestigo.model

import android.os.Build
import org.json.JSONObject
import java.util.Locale

data class VestigoEventContextClient(
    val clientType: VestigoEventContextClientType = VestigoEventContextClientType.ANDROID,
    val userInterfaceStyle: VestigoEventContextUserInterfaceStyle = VestigoEventContextUserInterfaceStyle.LIGHT,
    val deviceLocale: String = Locale.getDefault().toString(),
    val deviceModel: String? = Build.MODEL,
    val devicePixelRatio: Float? = null,
    val windowSize: VestigoEventContextWindowSize? = null
) {

    fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_CLIENT_TYPE, clientType.apiKey)
        put(PROP_USER_INTERFACE_STYLE, userInterfaceStyle.apiKey)
        put(PROP_DEVICE_LOCALE, deviceLocale)
        putOpt(PROP_DEVICE_MODEL, deviceModel)
        // A null pixel ratio or window size is left out of the JSON.
        putOpt(PROP_PIXEL_RATIO, devicePixelRatio)
        putOpt(PROP_WINDOW_SIZE, windowSize?.toJson())
    }

    companion object {
        private const val PROP_CLIENT_TYPE = "type"
        private const val PROP_USER_INTERFACE_STYLE = "userInterfaceStyle"
        private const val PROP_DEVICE_LOCALE = "deviceLocale"
        private const val PROP_DEVICE_MODEL = "deviceModel"
        private const val PROP_PIXEL_RATIO = "devicePixelRatio"
        private const val PROP_WINDOW_SIZE = "windowSize"
    }

}
