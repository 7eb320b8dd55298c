/*
 * Callbacks for recent-flight actions, each keyed by a click id.
 */
package com.pelratra.android.streamingsearch.params.recent

interface RecentFlightListener {

    fun onHideRecentFlightIconPressed(clickId: String)

    fun onRecentlyClickedFlightPressed(clickId: String)
}
