/*
 * Records a price alert toggle with its checked state and Vestigo activity info.
 */
package com.pelratra.android.appbase.tracking

import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

interface PriceAlertToggleTracker {
    fun trackPriceAlertToggled(activityInfo: VestigoActivityInfo, checkedState: Boolean)
}
