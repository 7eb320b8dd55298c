/*
 * Reports locale decisions as GA events through TrackingManager, all under one category and told
 * apart by their action constant. Each call looks up TrackingManager from Koin at that moment
 * instead of holding it.
 */
package com.pelratra.android.locale

import com.pelratra.android.tracking.analytics.TrackingManager
import org.koin.java.KoinJavaComponent

class LocaleTracker {

    companion object {

        private const val EVENT_CATEGORY = "android-locale"

        private const val NOT_SUPPORTED_ACTION = "language-not-supported"

        private const val SERVER_REASSIGNED_ACTION = "server-reassigned"

    }

    /**
     * Called when the selected language is not in the list of supported languages
     */
    fun trackLanguageNotSupported(currentLocale: String, bestMatchLocale: String, phoneLanguage: String) {
        // Label is built like a query string, e.g.
        // "currentLocale=US&bestMatchLocale=AE&phoneLanguage=en_US"; values are inserted without
        // escaping.
        val label = "currentLocale=$currentLocale&bestMatchLocale=$bestMatchLocale&phoneLanguage=$phoneLanguage"
        KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, NOT_SUPPORTED_ACTION, label)
    }

    /**
     * Same label format as trackLanguageNotSupported, only the action differs.
     */
    fun trackServerAssignmentByCountry(currentLocale: String, bestMatchLocale: String, phoneLanguage: String) {
        val label = "currentLocale=$currentLocale&bestMatchLocale=$bestMatchLocale&phoneLanguage=$phoneLanguage"
        KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(EVENT_CATEGORY, SERVER_REASSIGNED_ACTION, label)
    }

}
