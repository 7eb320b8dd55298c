/*
 * Turns a tap on the add button into a one-shot event that observers of onAddCookieClicked
 * receive, and holds a page-limit constant of two.
 */
package com.pelratra.android.setting.cookies.v2

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import com.pelratra.android.core.command.OneShotLiveData

class AddCookieViewModel(application: Application) : AndroidViewModel(application) {
    internal val onAddCookieClicked: OneShotLiveData<Unit> = OneShotLiveData()

    val onAddClickListener =
            View.OnClickListener { onAddCookieClicked.call() }

    companion object {
        const val OFFSCREEN_PAGE_LIMIT = 2
    }
}
