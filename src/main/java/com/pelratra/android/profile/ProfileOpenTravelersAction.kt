/*
 * Click handler lambda that starts the travelers screen from the clicked view's context.
 */
package com.pelratra.android.profile

import android.content.Intent
import android.view.View
import com.pelratra.android.profile.travelers.TravelersActivity

val ProfileOpenTravelersAction: (view: View) -> Unit = {
    it.context.startActivity(Intent(it.context, TravelersActivity::class.java))
}
