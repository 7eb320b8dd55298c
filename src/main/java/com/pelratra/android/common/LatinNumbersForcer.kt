/*
 * Replaces an Arabic default locale that would show Arabic digits with one that requests Latin
 * digits. It then applies that locale to the JVM default and to the resource configurations of two
 * contexts. forceLatinNumbersIfNeeded checks the locale, builds the replacement and passes it to
 * wrapContext for each context.
 */
package com.pelratra.android.common

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LatinNumbersForcer(val appContext: Context) : LatinNumbersPolicy {

    // 'u' is the Unicode locale extension key
    private fun shouldForceLatinNumbers(currentLocale: Locale): Boolean {
        // True for Arabic with no 'u' extension or with exactly nu-arab; ar-u-nu-latn returns
        // false, so a locale that has already been converted is left alone.
        return currentLocale.language == ARABIC_LANGUAGE_CODE &&
                (currentLocale.getExtension('u').isNullOrEmpty() || currentLocale.getExtension('u') == ARAB_NUMBERS_EXTENSION)
    }

    override fun forceLatinNumbersIfNeeded(baseContext: Context) {
        val currentLocale = Locale.getDefault()
        if (shouldForceLatinNumbers(currentLocale)) {
            // The builder starts empty, so only the language, the region and the numbering keyword
            // carry over; the script, variant and other extensions are dropped.
            val newLocale = Locale.Builder()
                    .setLanguage(currentLocale.language)
                    .setRegion(currentLocale.country)
                    .setExtension('u', LATIN_NUMBERS_EXTENSION)
                    .build()
            Locale.setDefault(newLocale)
            wrapContext(baseContext, newLocale)
            wrapContext(appContext, newLocale)
        }
    }

    fun wrapContext(context: Context, newLocale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration
        // API 23 itself takes the else branch, which sets only the single locale and no
        // LocaleList.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            configuration.setLocale(newLocale)
            val localeList = LocaleList(newLocale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            context.createConfigurationContext(configuration)
        } else {
            configuration.setLocale(newLocale)
            context.createConfigurationContext(configuration)
        }
    }

    companion object {
        const val ARABIC_LANGUAGE_CODE = "ar"
        const val LATIN_NUMBERS_EXTENSION = "nu-latn"
        const val ARAB_NUMBERS_EXTENSION = "nu-arab"
    }

}
