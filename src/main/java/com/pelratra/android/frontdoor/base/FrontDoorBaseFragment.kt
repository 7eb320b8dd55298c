/*
 * Base fragment that injects the app config and a controller scheduler through Koin. On first
 * creation it reads a validation error message from the hosting activity's intent and, if one is
 * present, shows an invalid-search dialog.
 */
package com.pelratra.android.frontdoor.base

import android.os.Bundle
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.tracking.batch.controllers.ControllerScheduler
import com.pelratra.android.streamingsearch.params.InvalidSearchDialog
import org.koin.android.ext.android.inject

abstract class FrontDoorBaseFragment : BaseFragment() {

    val appConfig: ExtendedAppConfig by inject()
    val vestigoEventDispatchScheduler: ControllerScheduler by inject()

    /**
     * Lets subclasses run the injected scheduler's controllers on demand.
     */
    protected fun flushVestigoBatch() {
        vestigoEventDispatchScheduler.callControllers()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so the intent's error is shown
        // only on first creation.
        if (savedInstanceState == null) {
            val intent = requireActivity().intent
            val errorMessage = intent.getStringExtra("FrontDoorActivityHelper.EXTRA_VALIDATION_ERROR_MESSAGE")
            if (errorMessage != null) {
                InvalidSearchDialog.showWith(fragmentManager, errorMessage)
            }
        }
    }
}
