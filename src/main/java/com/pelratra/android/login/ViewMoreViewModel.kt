/*
 * Turns the view-more button click into a one-shot command that asks the view to open a dialog.
 */
package com.pelratra.android.login

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.command.OneShotLiveData

class ViewMoreViewModel(app: Application) : BaseViewModel(app) {

    val openDialogCommand = OneShotLiveData<Unit>()

    fun onViewMoreButtonClicked() {
        openDialogCommand.call()
    }

}
