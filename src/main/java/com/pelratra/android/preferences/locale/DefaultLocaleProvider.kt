package com.pelratra.android.preferences.locale

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.pelratra.android.preferences.AppSettings
import java.util.Locale

/**
 * Implementación por defecto para [LocaleProvider].
 * Usa el Locale del sistema.
 */
class DefaultLocaleProvider : LocaleProvider {

    /**
     * Reads the system-wide configuration rather than the app's; the first entry is the top
     * preferred locale.
     */
    override val defaultLocale: Locale
        get() = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]

    override val locale: Locale
        get() = getCurrentLocale()

    override fun persistLocale(locale: Locale) {
        // Do nothing.
        // We are using the system provided value.
    }

    private fun getCurrentLocale(): Locale {

        // Checked on every read, so toggling the debug setting applies immediately.
        return if (AppSettings.isLocalizationDebugEnabled())
            Locale(DEBUG_LANGUAGE_CODE)
        else
            defaultLocale
    }

    companion object {

        private const val DEBUG_LANGUAGE_CODE = "dl"
    }
}
