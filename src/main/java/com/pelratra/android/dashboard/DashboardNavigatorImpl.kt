/*
 * Implements dashboard navigation with a type check against DashboardActivity, and hands Intent
 * construction to its createIntent factory with the reservation code and optional type unchanged.
 */
package com.pelratra.android.dashboard

import android.content.Context
import android.content.Intent
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.kayakhotels.manageyourstay.DashboardActivity

class DashboardNavigatorImpl : DashboardNavigator {
    override fun isDashboardActivity(activity: BaseDrawerActivity): Boolean = activity is DashboardActivity

    override fun buildDashboardIntent(context: Context, reservationCode: String, type: String?): Intent {
        return DashboardActivity.createIntent(context, reservationCode, type)
    }

}
