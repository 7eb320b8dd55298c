/*
 * Switches the app to another server and resets everything tied to the old one. Each public method
 * asks ServerSelectionStore to change the selection, chains a currency update where one applies,
 * and runs notifyServerChanged in doFinally. Because doFinally fires on completion, error or
 * disposal, the reset also happens when the store or currency step fails. Where a logout depends
 * on an environment change, the flag is read from the store before the selection changes, so it
 * compares the old server type with the new one.
 */
package com.pelratra.android.common.server2

import android.content.Context
import android.content.Intent
import com.pelratra.android.account.AccountUtils
import com.pelratra.android.common.models.ServerConfig
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.common.communication.PersistentCookieStore
import com.pelratra.android.core.connectivity.SessionCookieManager
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.preferences.LegalPathRegion
import com.pelratra.android.preferences.PreferencesClient
import com.pelratra.android.preferences.ServerType
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.serverpreferences.ServerPreferences
import com.pelratra.android.preferences.serverpreferences.ServerPreferencesPreference
import com.pelratra.android.trips.network.PriceRefreshService
import com.pelratra.android.trips.network.SaveForLaterRepository
import io.reactivex.rxjava3.core.Completable
import java.util.Locale

class ServerSwitchController(
    private val appContext: Context,
    private val serversRepository: ServerSelectionStore,
    private val loginController: LoginService,
    private val sessionManager: SessionManager,
    private val saveForLaterController: SaveForLaterRepository,
    private val currencyRepository: CurrencyRepository,
    private val serverPreferencesLiveData: ServerPreferencesPreference
) {

    /**
     * Clears the shared OkHttp client and both cookie stores, then tells the login, session and
     * save-for-later services about the change, and finally posts fresh server preferences. It
     * runs in doFinally, after the chained store and currency steps have finished.
     */
    private fun notifyServerChanged(environmentHasChanged: Boolean = false) {
        PreferencesClient.getInstance().onNewServerSelected()

        ServiceFactory.clearOkHttpClient()
        PersistentCookieStore.getInstance().clearPersistentCookies()
        SessionCookieManager.getInstance().clearSessionCookie()
        loginController.onServerChange()
        sessionManager.onServerChange()
        saveForLaterController.onServerChange()
        updateServerPreferences()
        // a changed environment, or a signed-in user on a server without accounts, ends the session
        if (environmentHasChanged || !AccountUtils.isAccountEnabled() && loginController.isUserSignedIn) {
            loginController.logout(false)
            appContext.stopService(Intent(appContext, PriceRefreshService::class.java))
        }
    }

    /**
     * Reads the store's current selection and the currency repository at call time, so it only
     * reflects the new server because it runs after both have been updated.
     */
    private fun updateServerPreferences() {
        val countryCode = serversRepository.selectedServer.countryCode
        val selectedCurrencyCode = currencyRepository.selectedCurrencyCode
        serverPreferencesLiveData.postValue(ServerPreferences(countryCode, selectedCurrencyCode))
    }

    fun connectToBestMatchingServer(bestMatchingLocale: String, currentLocale: String, currentPhoneLocale: Locale): Completable {
        // Locale.toString gives the language_COUNTRY form, for example "en_US", which is the
        // string the store receives.
        val phoneLocale = currentPhoneLocale.toString()
        return serversRepository.setBestMatchingServer(bestMatchingLocale, currentLocale, phoneLocale)
            .flatMapCompletable { currencyRepository.selectTopServerCurrency() }
            .doFinally { notifyServerChanged() }
    }

    fun connectToDefaultProdServer(): Completable {
        // Computed before setDefaultProdServer, so it is true only when the previous server was
        // not production. setDefaultProdServer runs as soon as this method is called, before
        // anyone subscribes.
        val environmentHasChanged = !serversRepository.selectedServer.serverType.isProduction
        serversRepository.setDefaultProdServer()
        return serversRepository.updateStaticProperties()
            .flatMapCompletable { currencyRepository.setDefaultProdCurrency() }
            .doFinally { notifyServerChanged(environmentHasChanged) }
    }

    fun connectToSelectedServer(
        serverToSelect: ServerDomain,
        serverType: ServerType,
        legalConfig: LegalPathRegion,
        isExternalAuthServer: Boolean = false,
        resultHandler: ((ServerConfig) -> Unit)? = null
    ): Completable {
        // Compares the current type with the requested one before updateSelectedServer replaces
        // it. For example, going from a non-production type to a production type gives true, which
        // triggers the logout in notifyServerChanged.
        val environmentHasChanged = serversRepository.selectedServer.serverType != serverType
        // resultHandler receives the ServerConfig that the store emits, inside the chain. The
        // currency update starts only after that completes, and newServer is true.
        return serversRepository.updateSelectedServer(serverToSelect, serverType, true, isExternalAuthServer, legalConfig)
            .flatMapCompletable { Completable.fromAction { resultHandler?.invoke(it) } }
            .andThen(currencyRepository.updateSelectedCurrency(serverToSelect.currencyCode, newServer = true))
            .doFinally { notifyServerChanged(environmentHasChanged) }
    }

    fun switchToBusinessDomain(): Completable {
        // No environment flag is passed, so moving between business and regular domains logs out
        // only a signed-in user on a server without accounts.
        return serversRepository.updateSelectedServerToBusinessDomain()
            .doFinally { notifyServerChanged() }
    }

    fun switchToRegularDomain(): Completable {
        return serversRepository.updateSelectedServerToRegularDomain()
            .doFinally { notifyServerChanged() }
    }
}
