/*
 * Backs the custom-server form. setup loads the production server list and preselects the stored
 * server's domain, country and legal config. The spinner listeners write the chosen positions
 * back. onSubmitClicked builds a ServerDomain from these values and emits it once through
 * onSubmitEvent. Country options are derived from the loaded list, so they stay empty until
 * setup's request delivers. A submit before that resolves no country.
 */
package com.pelratra.android.preferences.site

import android.app.Application
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.DistinctLiveData
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.preferences.LegalPathRegion
import org.koin.core.component.inject

class SitesAdminCustomViewModel(app: Application) : BaseViewModel(app) {

    private val serversRepository: ServerSelectionStore by inject()
    private val schedulersProvider: SchedulerProvider by inject()

    private val prodServers: MutableLiveData<List<ServerDomain>> = MutableLiveData()
    val domain: MutableLiveData<String> = MutableLiveData()
    /**
     * Both indices start at 0 and are exposed as read-only LiveData. Internally they are cast back
     * to MutableLiveData to be written.
     */
    val selectedCountryIndex: LiveData<Int> = DistinctLiveData(0)
    val selectedLegalConfigIndex: LiveData<Int> = DistinctLiveData(0)

    val countryOptions: LiveData<List<String>> = Transformations.map(prodServers) { servers ->
        servers.orEmpty().map { it.countryName }
    }
    /**
     * Options keep the order of LegalPathRegion.values(), so a spinner position maps straight back
     * to the enum in onSubmitClicked.
     */
    val legalConfigOptions: List<String> = LegalPathRegion.values().map { it.name }

    val onSubmitEvent: OneShotLiveData<CustomServerSelectionEvent> = OneShotLiveData()
    val onCountrySelected: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            (selectedCountryIndex as MutableLiveData<Int>).value = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
    val onLegalConfigSelected: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            (selectedLegalConfigIndex as MutableLiveData<Int>).value = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    fun onSubmitClicked() {
        val servers = prodServers.value.orEmpty()
        // Falls back to the first production server when the selected index is missing or out of range
        val country = selectedCountryIndex.value?.let { servers.getOrNull(it) } ?: servers.firstOrNull()
        val selectedDomain = domain.value.orEmpty().let { value ->
            if (value.startsWith("http://") || value.startsWith("https://")) value else "https://$value"
        }
        // With no loaded servers, country is null, and the country name, country code and currency
        // code all become empty strings.
        val server = ServerDomain(
            selectedDomain,
            country?.countryName.orEmpty(),
            country?.countryCode.orEmpty(),
            country?.currencyCode.orEmpty(),
            false
        )
        // A null index falls back to the first region in enum order.
        val legalConfig = LegalPathRegion.values()[selectedLegalConfigIndex.value ?: 0]
        onSubmitEvent.value = CustomServerSelectionEvent(server, legalConfig)
    }

    fun setup() {
        val currentSelectedServer = serversRepository.selectedServer
        // A stored legal config that is not among the enum values gives indexOf -1, which falls
        // back to 0.
        val currentSelectedLegalConfig = LegalPathRegion.values().indexOf(currentSelectedServer.legalConfig)
            .takeIf { it >= 0 } ?: 0

        // Loading runs on the IO scheduler and the results are applied on main, because the
        // LiveData setters used here must be called on the main thread. Errors are only logged,
        // leaving the fields unset.
        serversRepository.getProdServerList()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ servers: List<ServerDomain> ->
                domain.value = currentSelectedServer.domain
                (selectedCountryIndex as MutableLiveData<Int>).value =
                    servers.indexOfFirst { it.countryCode ==  currentSelectedServer.countryCode }.takeIf { it != -1 } ?: 0
                (selectedLegalConfigIndex as MutableLiveData<Int>).value = currentSelectedLegalConfig
                // prodServers is assigned after the indices, so countryOptions only changes once
                // the preselected positions are already in place.
                prodServers.value = servers
            }, Rx3Utils.rx3LogExceptions())
    }
}
