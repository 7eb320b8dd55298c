/*
 * Defines filter categories and parses a string key into one, falling back to ALL for unknown
 * keys.
 */
package com.pelratra.android.guides

import com.pelratra.android.core.util.KayakLogger

enum class PoiFilterType {
    ALL,
    STAYS,
    FOOD,
    OUTDOORS,
    POPULAR;

    companion object {
        @JvmStatic
        fun fromKey(typeKey: String): PoiFilterType {
            return try {
                // Exact, case-sensitive name match, so "stays" fails.
                PoiFilterType.valueOf(typeKey)
            } catch (e: IllegalArgumentException) {
                KayakLogger.crashlytics(e)
                PoiFilterType.ALL
            }
        }
    }
}
