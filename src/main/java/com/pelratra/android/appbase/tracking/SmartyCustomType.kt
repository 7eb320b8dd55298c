/*
 * Enum of smarty custom types, each paired with a lowercase tracking name; SmartyData falls back
 * to NONE.
 */
package com.pelratra.android.appbase.tracking

@Suppress("unused")
enum class SmartyCustomType(val trackingName: String) {
    AROUND_ME("aroundme"),
    RECENT_SEARCH("recentsearch"),
    RECENT_LOCATION("recentloc"),
    EXPLORE("explore"),
    POPULAR("popular"),
    NONE("none")
}
