package com.pelratra.android.appbase.tracking

import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

/**
 * Reports which AtHomeReferrer opened the home screen, sent as one view event per call.
 */
interface ReferrerTracker {

    /**
     * A `show` Vestigo event indicating the result of the [AtHomeReferrer] component.
     *
     * @param activityInfo the [VestigoActivityInfo] at the time of event.
     * @param atHomeReferrer the [AtHomeReferrer] defining the source of the home screen.
     */
    fun trackReferrerView(
        activityInfo: VestigoActivityInfo,
        atHomeReferrer: AtHomeReferrer
    )
}
