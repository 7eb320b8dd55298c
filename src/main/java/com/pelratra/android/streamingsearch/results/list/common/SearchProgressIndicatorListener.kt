/*
 * Lets a component receive loading-indicator actions to update a progress display.
 */
package com.pelratra.android.streamingsearch.results.list.common

interface SearchProgressIndicatorListener {

    fun updateSearchProgressIndicator(action: SearchLoadingIndicator.Action)

}
