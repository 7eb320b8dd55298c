/*
 * Turns an IrisUrl into a loadable URL according to its type, using a Koin-injected config and
 * resizer that are resolved lazily on first use.
 */
package com.pelratra.android.appbase.binding2

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.iris.IrisUrlType
import com.pelratra.android.core.util.ImageUrlResizer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A utility class which builds a proper absolute path based on:
 *  - absolute/relative path format
 */
object ImageUrlBuilder : KoinComponent {
    private val resizeServlet: ImageUrlResizer by inject()
    private val appSettings: AppConfig by inject()

    /**
     * This is an extension declared inside the object, so callers need ImageUrlBuilder in scope.
     * Any type not matched below yields null.
     */
    fun IrisUrl.buildAbsoluteUrl(width: Int? = null, height: Int? = null): String? {
        @Suppress("DEPRECATION")
        return when (urlType) {
            IrisUrlType.ABSOLUTE, IrisUrlType.PICASSO_ABSOLUTE -> url
            IrisUrlType.RELATIVE -> appSettings.getServerUrl(url)
            // Both sizes are needed to get a resized URL, with cropping on. For example, width 200
            // with a null height falls back to the plain server image URL.
            IrisUrlType.PICASSO_RELATIVE -> if (width != null && height != null) {
                resizeServlet.getImageResizeUrl(url, width, height, true)
            } else {
                appSettings.getServerImageUrl(url)
            }
            else -> null
        }
    }
}
