package com.pelratra.android.appbase.tracking

import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

/**
 * Interface for tracking saved result events.
 */
interface SavedResultTracker {

    /**
     * Logs the toggling of a saved result.
     */
    fun trackSavedResultToggled(
        activityInfo: VestigoActivityInfo,
        checkedState: Boolean,
        componentId: String,
        itemPosition: Int?
    )
}
