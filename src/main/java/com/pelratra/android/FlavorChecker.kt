/*
 * Answers which of six known flavors is running by comparing AppConfig's flavor string to one
 * constant per boolean property.
 */
package com.pelratra.android

import com.pelratra.android.core.config.AppConfig

/**
 * A tool to checks on certain runtime characteristics of the current application flavor.
 */
class FlavorChecker(private val applicationSettings: AppConfig) {

    companion object {
        const val SWOODOO = "swoodoo"
        const val HOTELSCOMBINED = "hotelscombined"
        const val CHECKFELIX = "checkfelix"
        const val MOMONDO = "momondo"
        const val CHEAPFLIGHTS = "cheapflights"
        const val KAYAK = "kayakFree"
    }

    /**
     * Each property re-reads getFlavor() on every access, so nothing is cached. The match is exact
     * and case-sensitive, and a flavor outside the six makes every property false.
     */
    val isKayak: Boolean
        get() = applicationSettings.getFlavor() == KAYAK

    val isHotelscombined: Boolean
        get() = applicationSettings.getFlavor() == HOTELSCOMBINED

    val isSwoodoo: Boolean
        get() = applicationSettings.getFlavor() == SWOODOO

    val isCheckfelix: Boolean
        get() = applicationSettings.getFlavor() == CHECKFELIX

    val isMomondo: Boolean
        get() = applicationSettings.getFlavor() == MOMONDO

    val isCheapflights: Boolean
        get() = applicationSettings.getFlavor() == CHEAPFLIGHTS
}
