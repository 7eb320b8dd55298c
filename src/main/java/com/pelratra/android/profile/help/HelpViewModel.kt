/*
 * Supplies two click listeners for the layout; each fires a one-shot command that
 * HelpAndFeedbackActivity observes to open support or feedback.
 */
package com.pelratra.android.profile.help

import android.app.Application
import android.view.View
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.command.OneShotLiveData

class HelpViewModel(app: Application) : BaseViewModel(app) {

    val contactSupportCommand = OneShotLiveData<Unit>()
    val sendFeedbackCommand = OneShotLiveData<Unit>()

    val contactSupportClick = View.OnClickListener { contactSupportCommand.call() }
    val sendFeedbackClick = View.OnClickListener { sendFeedbackCommand.call() }

}
