/*
 * Implements VestigoDebugIntents: it builds an explicit intent to VestigoDebugActivity and checks
 * whether a given drawer activity is that screen.
 */
package com.pelratra.android.setting.vestigo

import android.content.Context
import android.content.Intent
import com.pelratra.android.appbase.tracking.VestigoDebugIntents
import com.pelratra.android.common.view.BaseDrawerActivity

class VestigoDebugNavigationImpl : VestigoDebugIntents {

    override fun buildVestigoDebugIntent(context: Context): Intent = Intent(context, VestigoDebugActivity::class.java)
    override fun isVestigoDebugActivity(activity: BaseDrawerActivity): Boolean = activity is VestigoDebugActivity
}
