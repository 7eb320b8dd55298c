/*
 * Loads the sites of one server type and turns each into a list row, marking the one that matches
 * the currently selected server. setup starts a single fetch from the injected store. Loading
 * shows until the fetch ends, whether with a list, an error or nothing. A row click emits its type
 * and domain once through serverSelectedEvent, which the fragment observes.
 */
package com.pelratra.android.preferences.site

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.common.models.ServerConfig
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.preferences.ServerType
import org.koin.core.component.inject

class SitesAdminSiteListViewModel(app: Application) : BaseViewModel(app) {

    private val serversRepository by inject<ServerSelectionStore>()
    private val schedulersProvider by inject<SchedulerProvider>()

    val sites: LiveData<List<AdapterItem>> = MutableLiveData<List<AdapterItem>>(listOf())
    val sitesVisibility: LiveData<Int> = MutableLiveData(View.GONE)
    /**
     * The loading indicator is the inverse of the list: GONE only while sitesVisibility is
     * VISIBLE, so it shows from creation until the fetch ends.
     */
    val loadingVisibility: LiveData<Int> = Transformations.map(sitesVisibility) { if (it != null && it == View.VISIBLE) View.GONE else View.VISIBLE }

    val serverSelectedEvent = OneShotLiveData<Pair<ServerType, ServerDomain>>()

    /**
     * Development servers are matched by country name and all others by country code, and in both
     * cases the selected server must also have this server type. Example: a PRODUCTION row with
     * the selected country code is not marked if the selected server's type is DEVELOPMENT.
     */
    private fun isSelectedServer(serverDomain: ServerDomain, selectedServer: ServerConfig, serverType: ServerType): Boolean {
        return if (serverType == ServerType.DEVELOPMENT) {
            selectedServer.countryName == serverDomain.countryName && serverType == selectedServer.serverType
        } else {
            selectedServer.countryCode == serverDomain.countryCode && serverType == selectedServer.serverType
        }
    }

    private fun toListItem(serverDomain: ServerDomain, selectedServer: ServerConfig, serverType: ServerType): AdapterItem = SiteListItem(
        siteClickAction = { serverSelectedEvent.value = serverType to serverDomain },
        isSelected = isSelectedServer(serverDomain, selectedServer, serverType),
        siteName = serverDomain.countryName,
        siteDomain = serverDomain.domain
    )

    private var isSetUp = false

    fun setup(serverType: ServerType) {
        // The view model survives configuration changes, so a recreated view reuses the loaded list.
        if (isSetUp) return
        isSetUp = true
        // The selection is read once here, so a change made later does not re-mark rows that were
        // already built.
        val selectedServer = serversRepository.selectedServer

        // Fetches on the io scheduler, builds the rows on computation, and writes the LiveData on
        // main.
        serversRepository.getServerListMaybe(serverType)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.computation())
            .map { list: List<ServerDomain> -> list.map { toListItem(it, selectedServer, serverType) } }
            .observeOn(schedulersProvider.main())
            .doFinally { (sitesVisibility as MutableLiveData<Int>).value = View.VISIBLE }
            .subscribe(
                { (sites as MutableLiveData<List<AdapterItem>>).value = it },
                { KayakLogger.crashlytics(it); (sites as MutableLiveData<List<AdapterItem>>).value = listOf() },
                { (sites as MutableLiveData<List<AdapterItem>>).value = listOf() }
            )
    }
}
