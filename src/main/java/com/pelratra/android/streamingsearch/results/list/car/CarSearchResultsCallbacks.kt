/*
 * Declares what the car results list calls back into: saving results to trips, reporting save and
 * unsave errors, the saved-events button and the filters FAB, plus the SearchEventListener events
 * it redeclares.
 */
package com.pelratra.android.streamingsearch.results.list.car

import com.pelratra.android.streamingsearch.results.list.SearchEventListener

interface CarSearchResultsCallbacks : SearchEventListener {
    fun onTripToSaveResultSelected(resultPosition: Int)
    fun onSaveResultCancelled(resultPosition: Int)
    fun onSaveResultError()
    fun onUnsaveResultError()
    fun updateSaveEventsCount(numSavedEvents: Int)
    fun setupSavedEventsButton(isSaveToTripsEnabled: Boolean)
    fun setFiltersFabVisible(visible: Boolean)
    fun refreshFiltersFab(offset: Int)
    fun getFilterCardOffset(): Int
    override fun onSearchFailed()
    override fun onSearchStateBroadcast()
    override fun onSearchUpdateStarted()
    override fun refreshAdapter()
}
