/*
 * Click handler lambda that starts the account trips settings screen using the clicked view's
 * context.
 */
package com.pelratra.android.profile

import android.content.Intent
import android.view.View
import com.pelratra.android.account.trips.AccountTripsSettingsActivity

val ProfileOpenAccountTripsSettingsAction: (view: View) -> Unit = {
    it.context.startActivity(Intent(it.context, AccountTripsSettingsActivity::class.java))
}
