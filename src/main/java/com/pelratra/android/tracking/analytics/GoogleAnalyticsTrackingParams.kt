/*
 * Immutable analytics event fields; label and value default to null.
 */
package com.pelratra.android.tracking.analytics

data class GoogleAnalyticsTrackingParams(
        val category: String,
        val action: String,
        val label: String? = null,
        val value: Long? = null
)
