/*
 * Click handler lambda that starts the guides front door screen from the clicked view's context.
 */
package com.pelratra.android.profile

import android.content.Intent
import android.view.View
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorActivity

val ProfileOpenGuidesAction: (view: View) -> Unit = {
    it.context.startActivity(Intent(it.context, GuidesFrontDoorActivity::class.java))
}
