package com.pelratra.android.core.vestigo.service

/**
 * Specifies that a class can receive new searchIds.
 */
interface SearchIdListener {
    /**
     * Passing null clears the fallback that SearchIdTracker applies to later events.
     */
    fun newSearchId(searchId: String?)
}
