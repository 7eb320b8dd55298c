/*
 * Finishes an external sign-in in three chained asynchronous steps. It exchanges the redirect's
 * token and an encoded code verifier for a login response, hands a successful response to the
 * login service, and then, from that service's completion callback, connects to the server named
 * by the redirect's host and country. Each step runs on the IO scheduler and reports on the main
 * one. closeCommand fires once the server switch completes, while showErrorCommand fires on a
 * non-success status or on any error in the first or last step. All subscriptions share one
 * CompositeDisposable, which is cleared with the view model.
 */
package com.pelratra.android.web

import android.app.Application
import android.util.Base64
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.models.ServerConfig
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.common.server2.ServerSwitchController
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.v.login.LoginStatus
import com.pelratra.android.login.magiclink.model.MagicLinkPollingService
import com.pelratra.android.preferences.LegalPathRegion
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale

internal class ExternalAuthViewModel(
    app: Application,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val loginController: LoginService,
    private val changeServerManager: ServerSwitchController,
    private val serversRepository: ServerSelectionStore
) : BaseViewModel(app) {
    val closeCommand = OneShotLiveData<Unit>()
    val showErrorCommand = OneShotLiveData<Unit>()

    fun handleExternalAuthentication(loginParser: ExternalAuthUri, email: String, codeVerifier: ByteArray) {
        // Uses the URL-safe alphabet with no line breaks and no padding, so the string contains no
        // '+', '/', '=' or newline characters.
        val codeVerifierBase64 = Base64.encodeToString(
            codeVerifier,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )

        // The redirect must carry a token here, because a null one throws before the request is
        // made.
        disposables.add(
            ServiceFactory.newService(MagicLinkPollingService::class.java)
                .startExternalLogin(loginParser.token!!, codeVerifierBase64)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { loginResponse ->
                        if (loginResponse.status == LoginStatus.SUCCESS) {
                            loginController.loginFromMagicLink(email, loginResponse) {
                                switchHost(loginParser)
                            }
                        } else {
                            this.showErrorCommand.call()
                        }
                    },
                    { throwable ->
                        KayakLogger.crashlytics(throwable)
                        showErrorCommand.call()
                    }
                )
        )
    }

    /**
     * Reads host, countryName and countryCode with !!, so the redirect must carry all three. The
     * country code is lowercased with Locale.ROOT, so "DE" becomes "de" whatever the device
     * language.
     */
    private fun switchHost(loginParser: ExternalAuthUri) {
        disposables.add(
            changeServerManager.connectToSelectedServer(
                ServerDomain(loginParser.host!!, loginParser.countryName!!, loginParser.countryCode!!.lowercase(Locale.ROOT), isK4B = false),
                serversRepository.selectedServer.serverType,
                LegalPathRegion.DEFAULT, true,
                this::updateK4BServersList
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    {
                        this.closeCommand.call()
                    },
                    { throwable ->
                        KayakLogger.crashlytics(throwable)
                        this.showErrorCommand.call()
                    }
                )
        )
    }

    /**
     * Passed as a callback to the server switch. It stores the given server as the preferred one
     * and clears the cached list's time before asking for an update, whose failures are only
     * logged and never reach showErrorCommand.
     */
    private fun updateK4BServersList(server: ServerConfig) {
        serversRepository.preferredK4BServer = server
        serversRepository.clearK4BProServerListCacheTime()
        disposables.add(
            serversRepository.updateK4bProdServerListIfNeeded()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { Rx3Utils.RX3_DO_NOTHING },
                    { throwable -> KayakLogger.crashlytics(throwable) }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
