package com.pelratra.android.appbase.util

import android.net.Uri
import com.pelratra.android.core.config.AppConfig
import org.koin.java.KoinJavaComponent

object UrlUtils {

    /**
     * An absolute URL for the given one: null or blank gives null, a URL that already has a scheme
     * is kept as it is, and a path is put on the server the app talks to.
     */
    @JvmStatic
    fun buildAbsoluteUrl(url: String?): String? {
        if (url.isNullOrBlank()) {
            return null
        }
        if (Uri.parse(url).scheme != null) {
            return url
        }
        return KoinJavaComponent.get<AppConfig>(AppConfig::class.java).getServerUrl(url)
    }
}
