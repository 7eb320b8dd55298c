/*
 * Exposes the last paused activity's name and the stored screen size.
 */
package com.pelratra.android.core.vestigo.service

interface ActivityMonitorState {
    val lastPausedActivity: String?
    val screenDimensions: Pair<Int, Int>?
}
