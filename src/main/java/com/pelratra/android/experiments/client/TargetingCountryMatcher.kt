/*
 * Decides whether the device's country from AppConfig passes an experiment's "cc" targeting entry.
 * Entries starting with a dash exclude a country and the others include one, compared
 * case-insensitively.
 */
package com.pelratra.android.experiments.client

import com.pelratra.android.core.config.AppConfig

class TargetingCountryMatcher(private val applicationSettings: AppConfig) : TargetingMatcher() {

    private val cc: String
        get() = applicationSettings.countryCode

    override fun matches(xpName: String, targetingString: String): Boolean {
        // A null from getTargetingValue means there is no country rule, so every country matches.
        val targetingInfo = getTargetingValue("cc", targetingString) ?: return true

        val targetedCountries = targetingInfo.filterNot { it.isWhitespace() }.split(",")
        val cc = cc.lowercase()

        val justTargetedCountries = targetedCountries.filterNot { it.contains("-") }.map { it.lowercase() }
        if (justTargetedCountries.contains(cc)) {
            return true
        }

        // Inclusion is checked first: with "us,-de", a "de" device is rejected here, and "fr"
        // falls through to false because "us" is targeted.
        val justExcludedCountries = targetedCountries.filter { it.contains("-") }.map { it.substringAfter("-").lowercase() }
        if (justExcludedCountries.contains(cc)) {
            return false
        }

        // without explicitly targeted countries, anyone not excluded above is allowed in
        return justTargetedCountries.isEmpty()
    }
}
