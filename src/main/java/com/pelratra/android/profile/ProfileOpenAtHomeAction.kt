/*
 * Click handler that first records a launch event under the at-home tracking category, then starts
 * the at-home web view screen with a profile referrer.
 */
package com.pelratra.android.profile

import android.view.View
import com.pelratra.android.appbase.tracking.AtHomeReferrer
import com.pelratra.android.athome.AtHomeWebViewActivity
import com.pelratra.android.tracking.TripEventCategory

val ProfileOpenAtHomeAction: (view: View) -> Unit = {
    TripEventCategory.AT_HOME.trackEvent("launch", "settings")
    it.context.startActivity(AtHomeWebViewActivity.getAtHomeIntent(it.context, null, AtHomeReferrer.PROFILE))
}
