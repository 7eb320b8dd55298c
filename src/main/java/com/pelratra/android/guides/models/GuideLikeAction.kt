/*
 * Like state for a guide, plus a callback that receives the new icon status.
 */
package com.pelratra.android.guides.models

data class GuideLikeAction(
    val guideKey: String,
    val guideTitle: String,
    val guideStatus: Boolean,
    val isRoadTrip: Boolean,
    val updateIconStatus: (Boolean) -> Unit
)
