/*
 * Base activity that reports a search form view on each start unless the monitor's last paused
 * activity has this class's name, and navigates up after the default back handling.
 */
package com.pelratra.android.frontdoor.base

import com.pelratra.android.appbase.tracking.SearchFormTracker
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.vestigo.service.ActivityMonitorState
import org.koin.android.ext.android.inject

abstract class VestigoBaseActivity : BaseActivity() {

    private val vestigoActivityMonitor: ActivityMonitorState by inject()
    private val vestigoSearchFormTracker: SearchFormTracker by inject()

    override fun onBackPressed() {
        super.onBackPressed()
        navigateUp()
    }

    override fun onStart() {
        super.onStart()

        val qualifiedName = javaClass.name
        val lastPausedActivity = vestigoActivityMonitor.lastPausedActivity

        // Matching on the class name keeps a pause and resume of the same screen from counting as
        // a new view.
        if (lastPausedActivity == null || lastPausedActivity != qualifiedName) {
            vestigoSearchFormTracker.trackSearchFormView(javaClass)
        }
    }

}
