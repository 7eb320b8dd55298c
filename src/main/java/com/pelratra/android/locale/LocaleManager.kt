/*
 * Decides whether to move the app to the server of the country that the geo-IP settings suggest.
 * setServerByCountry reads the best-match locale from SessionSettings and compares it with the
 * default locale's country. It goes ahead only when matching is enabled and the
 * ServerSelectionStore reports no server already selected. A phone language outside
 * supportedLanguages is reported to LocaleTracker and the method stops. Otherwise the switch is
 * handed to ServerSwitchController, with the work run on the io scheduler and observed on main.
 */
package com.pelratra.android.locale

import app.rx.SchedulerProvider
import com.pelratra.android.common.server2.ServerSwitchController
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.util.Rx3Utils
import java.util.Locale

class LocaleManager(private val changeServerManager: ServerSwitchController,
                    private val serversRepository: ServerSelectionStore,
                    private val sessionSettings: SessionSettings,
                    private val localeSelectionTracker: LocaleTracker,
                    private val schedulersProvider: SchedulerProvider) {

    companion object {

        const val TAG = "LocaleManager"

        // Not the phone languages, but the App available languages
        val supportedLanguages = arrayOf("EN", "AR")
    }

    /**
     * Re-read from sessionSettings on every access, with no caching; null if either the geo-IP
     * settings or their bestMatchLocale is null.
     */
    private val bestMatchingLocale: String?
        get() {
            val geoIPSettings = sessionSettings.geoIPSettings
            return geoIPSettings?.bestMatchLocale
        }

    /**
     * Linear scan ignoring case, so "en" matches "EN" and returns false, while "fr" finds no entry
     * and returns true.
     */
    private fun isLanguageUnsupported(currentLanguage: String): Boolean {
        for (supportedLanguage in supportedLanguages) {
            if (supportedLanguage.equals(currentLanguage, ignoreCase = true)) {
                return false
            }
        }
        return true
    }

    private fun shouldMatchLocale(bestMatchingLocale: String, currentLocale: String): Boolean {
        // Needs both checks: for "US" vs "us" the equality ignores case, so this is false; for
        // "AE" vs "US" it is true only when isLocaleMatchingSupported is true, and missing geo-IP
        // settings count as false.
        return !bestMatchingLocale.equals(currentLocale, ignoreCase = true) && sessionSettings.geoIPSettings?.isLocaleMatchingSupported ?: false
    }

    /**
     * If the country in the current locale is different from the best matching country (from
     * the geo IP), we should reassign the server for that country.
     */
    fun setServerByCountry() {
        // Null when no Geo IP settings are available
        val bestMatchingLocale = bestMatchingLocale
        val currentLocale = Locale.getDefault().country
        if (bestMatchingLocale != null) {
            // A server already picked by the store blocks any reassignment, even when the
            // countries differ.
            if (shouldMatchLocale(bestMatchingLocale, currentLocale) && !serversRepository.isServerAlreadySelected()) {
                val phoneLocale = Locale.getDefault()
                val currentLanguage = phoneLocale.language
                if (isLanguageUnsupported(currentLanguage)) {
                    // Returning here leaves the current server untouched; the event records the
                    // country, the best match and the full phone locale string.
                    localeSelectionTracker.trackLanguageNotSupported(currentLocale, bestMatchingLocale, phoneLocale.toString())
                    return
                }
                connectToBestMatchingServer(bestMatchingLocale, currentLocale, phoneLocale)
            }
        }
    }

    /**
     * Connects to the server of the best matching country
     */
    private fun connectToBestMatchingServer(bestMatchingLocale: String, currentLocale: String, currentPhoneLocale: Locale) {
        // Success values go to RX3_DO_NOTHING and errors are passed to rx3LogExceptions, so
        // nothing is thrown to the caller; the returned Disposable is not kept.
        changeServerManager.connectToBestMatchingServer(bestMatchingLocale, currentLocale, currentPhoneLocale)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }
}
