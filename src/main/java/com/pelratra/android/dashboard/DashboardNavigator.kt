/*
 * Declares how callers test for the dashboard screen and build an Intent that opens it for a
 * reservation.
 */
package com.pelratra.android.dashboard

import android.content.Context
import android.content.Intent
import com.pelratra.android.common.view.BaseDrawerActivity

interface DashboardNavigator {

    fun isDashboardActivity(activity: BaseDrawerActivity): Boolean
    fun buildDashboardIntent(context: Context, reservationCode: String, type: String?): Intent
}
