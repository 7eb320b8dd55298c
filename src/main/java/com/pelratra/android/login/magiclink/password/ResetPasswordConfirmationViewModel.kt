/*
 * Backs the confirmation screen: the done button text is picked from the flow source, and a click
 * records a back-to-sign-in event and then fires closeCommand once for the view to close.
 */
package com.pelratra.android.login.magiclink.password

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.SignInTracker
import com.pelratra.android.core.command.OneShotLiveData

class ResetPasswordConfirmationViewModel(
    app: Application,
    source: ResetPasswordFlowSource,
    private val tracker: SignInTracker
) : BaseViewModel(app) {

    val closeCommand: OneShotLiveData<Unit> = OneShotLiveData()

    /**
     * Resolved once at construction; for example ACCOUNT gives the LABEL_DONE string.
     */
    val doneButtonText: String = getString(source.doneButtonResId)

    fun onButtonClick() {
        tracker.trackBackToSignInClick()
        closeCommand.call()
    }
}
