/*
 * Maps cabin classes to query values and analytics keys, and back from a one-letter API key.
 */
package com.pelratra.android.search.flight.model

enum class CabinClass(val queryValue: String, val googleAnalyticsKey: String) {
    ECONOMY("economy", "economy"),
    PREMIUM_ECONOMY("premium", "premium-economy"),
    BUSINESS("business", "business"),
    FIRST("first", "first");

    /**
     * First letter of queryValue, for example "p" for PREMIUM_ECONOMY.
     */
    val apiShortKey = queryValue.substring(0, 1)

    companion object {
        @JvmStatic
        fun fromApiShortKey(apiShortKey: String): CabinClass {
            // Matches ignoring case and throws NoSuchElementException when no class matches.
            return values().first { it.apiShortKey.lowercase() == apiShortKey.lowercase() }
        }
    }
}
