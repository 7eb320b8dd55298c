/*
 * Drives the registration screen for one email. It builds the explanation, deals and terms texts
 * once at construction and reports every change of the deals checkbox to the tracker. When the
 * button is pressed, it sends a register request. The result either emits the email and request id
 * through magicLinkSentCommand or shows the generic error dialog. The checkbox observer is
 * attached forever in init, so onCleared has to remove it and dispose the pending request.
 */
package com.pelratra.android.login.magiclink.register

import android.app.Application
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.rx.SchedulerProvider
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.SignInTracker
import com.pelratra.android.appbase.ui.component.UrlSpan
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.login.magiclink.model.MagicLinkPollingService
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RegisterViewModel(
    app: Application,
    buildConfigHelper: FlavorChecker,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val email: String,
    private val tracker: SignInTracker,
    private val vestigoActivityInfo: VestigoActivityInfo,
    serversRepository: ServerSelectionStore,
) : BaseViewModel(app) {

    /**
     * The email is formatted into the sentence and then that same substring is made bold.
     */
    val explanationText: SpannableString =
        TextViewUtils.makeSubstringBold(getString(R.string.LOGIN_CREATE_ACCOUNT_TEXT, email), email)

    val emailDealsText = getString(R.string.LOGIN_EMAIL_DEALS_TEXT, getString(R.string.BRAND_NAME))

    /**
     * The string resource variant depends on isMomondo. The terms-of-use URL is passed before the
     * privacy-policy URL, and both come from the currently selected server.
     */
    val termsOfUseText = TextViewUtils.makeDoubleSpanTextClickable(
        context,
        getString(if (buildConfigHelper.isMomondo) R.string.SIGNUP_TERMS_TEXT else R.string.SIGNUP_TERMS_TEXT_SENTENCE_CASE),
        UrlSpan(serversRepository.selectedServer.legalConfig.termsOfUseUrl, false),
        UrlSpan(serversRepository.selectedServer.legalConfig.privacyPolicyUrl, false),
        R.style.GenericSpanTextClickable
    )

    /**
     * LinkMovementMethod is what lets taps reach the clickable spans in termsOfUseText.
     */
    val linkMovementMethod = LinkMovementMethod.getInstance()

    /**
     * Set true when a request starts. In this class, only the error path sets it back to false.
     */
    val loadingVisible = MutableLiveData<Boolean>(false)
    val errorVisible = MutableLiveData<Boolean>(false)

    /**
     * observeForever delivers the current value immediately, so construction already tracks one
     * event. With a prechecked box it tracks opt-in, otherwise opt-out.
     */
    private val emailDealsObserver = Observer<Boolean> {
        if (it) {
            tracker.trackEmailDealsOptedIn(vestigoActivityInfo)
        } else {
            tracker.trackEmailDealsOptedOut(vestigoActivityInfo)
        }
    }
    /**
     * If the server leaves the precheck flag null, the box starts unchecked.
     */
    val emailDealsChecked = MutableLiveData<Boolean>(
        serversRepository.selectedServer.isMagicLinkDealsBoxPrechecked ?: false
    )

    /**
     * Carries the email and the request id returned by the server.
     */
    val magicLinkSentCommand = OneShotLiveData<Pair<String, String>>()

    /**
     * init runs after the property initializers above it, so the observer and the LiveData already
     * exist here. Moving init above them would register a null observer.
     */
    init {
        emailDealsChecked.observeForever(emailDealsObserver)
    }

    private fun showUnexpectedError() {
        loadingVisible.value = false
        showUnexpectedErrorDialogCommand.call()
    }

    /**
     * When offline, no request is made and the loading flag is left unchanged.
     */
    fun onButtonClick() {
        if (isDeviceOnline()) {
            loadingVisible.value = true
            // The subscription is added to disposables so that onCleared cancels it. Work runs on
            // the io scheduler and results arrive on main, where LiveData values can be set
            // directly.
            disposables.add(
                ServiceFactory.newService(MagicLinkPollingService::class.java)
                    .register(email, emailDealsChecked.value == true)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe({
                        // A null or false didSendMagicLink counts as failure. When it is true,
                        // requestId must be non-null.
                        if (it.didSendMagicLink == true) {
                            tracker.trackMagicLinkSentForRegistration(vestigoActivityInfo)
                            magicLinkSentCommand.value = email to it.requestId!!
                        } else {
                            showUnexpectedError()
                        }
                    }, {
                        // Network and parsing errors are logged and then shown as the generic
                        // error.
                        KayakLogger.crashlytics(it)
                        showUnexpectedError()
                    })
            )
        } else {
            showNoInternetDialogCommand.call()
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so without removeObserver the LiveData would keep
     * holding the observer and the tracker.
     */
    override fun onCleared() {
        disposables.dispose()
        emailDealsChecked.removeObserver(emailDealsObserver)
        super.onCleared()
    }
}
