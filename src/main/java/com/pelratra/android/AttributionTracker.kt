package com.pelratra.android

import android.content.Context
import android.net.Uri

/**
 * Install-attribution and deeplink tracking behind one interface.
 */
interface AttributionTracker {
    /** Initialises the tracker */
    fun init(isDuringAppOnCreate: Boolean)

    /** Tracks the given deeplink Uri */
    fun track(uri: Uri?, context: Context)

    /**
     * `true` once an attribution was received, `false` otherwise
     */
    val isAttributionEstablished: Boolean
}
