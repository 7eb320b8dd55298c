/*
 * Holds activity-wide state shared by all pages: the page to open first, which is the selected
 * server type's ordinal and therefore its pager position, and the one-shot site selection event.
 */
package com.pelratra.android.preferences.site

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import org.koin.core.component.inject

class SitesAdminViewModel(app: Application) : BaseViewModel(app) {

    private val serversRepository by inject<ServerSelectionStore>()

    val startingPage = serversRepository.selectedServer.serverType.ordinal
    val serverSelectedEvent = OneShotLiveData<ServerSelectionEvent>()
}
