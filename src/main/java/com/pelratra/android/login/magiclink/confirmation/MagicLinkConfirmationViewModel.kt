/*
 * Drives the magic-link confirmation screen. Construction subscribes to the shared login state and
 * saves the time, email and request id through storage. startPolling asks the server for the
 * request's status every two seconds until it stops being PENDING, and it passes a SUCCESS
 * response to loginController. Changes on loginStateLiveData then either close the screen or raise
 * an error dialog. The view receives one-shot commands. stopPolling cancels polling but keeps the
 * view model reusable, while onCleared tears everything down.
 */
package com.pelratra.android.login.magiclink.confirmation

import android.app.Application
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.SignInTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.v.login.LoginStatus
import com.pelratra.android.core.v.login.LoginState
import com.pelratra.android.core.v.login.ObjectLiveData
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.login.magiclink.LoginContextHelper
import com.pelratra.android.login.magiclink.model.MagicLinkPollingService
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * newUser and storage are used only during construction and are not kept as properties.
 */
class MagicLinkConfirmationViewModel(
    app: Application,
    newUser: Boolean,
    storage: LoginContextHelper,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val loginController: LoginService,
    private val loginStateLiveData: ObjectLiveData,
    val email: String,
    val requestId: String,
    val tracker: SignInTracker,
    val vestigoActivityInfo: VestigoActivityInfo,
    val showLoading: Boolean) : BaseViewModel(app) {

    companion object {
        /**
         * Delay between one poll response and the next request. The first poll is not delayed.
         */
        private const val POLL_DELAY_SECONDS = 2L
    }

    private val explanationTextResId: Int = if (newUser) R.string.LOGIN_MAGIC_LINK_SENT_EXPLANATION_NEW_USER else R.string.LOGIN_MAGIC_LINK_SENT_EXPLANATION_EXISTING_USER
    /**
     * The email is passed both as the format argument and as the substring to highlight.
     */
    val explanationText: SpannableString = TextViewUtils.makeSubstringBold(getString(explanationTextResId, email), email)

    /**
     * Passing `this` here is fine because tracker, email, requestId and vestigoActivityInfo are
     * constructor properties. They are therefore assigned before this initializer runs and before
     * any click.
     */
    val resendEmailText: SpannableStringBuilder = TextViewUtils.makeSpanTextClickable(
        context,
        getString(R.string.LOGIN_DID_NOT_GET_EMAIL),
        ResendEmailSpan(newUser, this),
        R.style.GenericSpanTextClickable
    )

    /**
     * A TextView needs LinkMovementMethod for ClickableSpan clicks in resendEmailText to be
     * delivered.
     */
    val linkMovementMethod: MovementMethod = LinkMovementMethod.getInstance()
    val errorVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val closeCommand: OneShotLiveData<Unit> = OneShotLiveData()
    /**
     * Holds the pair (email, requestId) and is set by ResendEmailSpan.
     */
    val resendEmailCommand: OneShotLiveData<Pair<String, String>> = OneShotLiveData()
    val showErrorDialogCommand: OneShotLiveData<String> = OneShotLiveData()

    private fun showUnexpectedError() {
        showUnexpectedErrorDialogCommand.call()
    }

    /**
     * LOGIN_SUCCESS closes the screen. LOGIN_ERROR shows the server's message, or the generic
     * dialog when that message is null or empty. Null and all other states are ignored.
     */
    private val loginStateObserver: Observer<LoginState> = Observer { y ->
        if (y != null) {
            if (y.state == LoginState.StateType.LOGIN_SUCCESS) {
                closeCommand.call()
            } else if (y.state == LoginState.StateType.LOGIN_ERROR) {
                if (!y.errorMessage.isNullOrEmpty()) showErrorDialogCommand.value = y.errorMessage else showUnexpectedErrorDialogCommand.call()
            }
        }
    }

    init {
        // observeForever has no lifecycle owner, so the observer must be removed in onCleared. If
        // the LiveData already holds a value, that value is delivered immediately.
        loginStateLiveData.observeForever(loginStateObserver)
        storage.save(System.currentTimeMillis(), email, requestId)
    }

    override fun onCleared() {
        disposables.dispose()
        loginStateLiveData.removeObserver(loginStateObserver)
        super.onCleared()
    }

    fun startPolling() {
        if (isDeviceOnline()) {
            val pollingService = ServiceFactory.newService(MagicLinkPollingService::class.java)
            // The trigger starts at 0, so the first timer fires at once. Each response pushes
            // POLL_DELAY_SECONDS back into the trigger, which schedules the next poll. For
            // example, a poll at 0s returns PENDING, so the next poll runs about 2s after that
            // response. takeUntil still emits the first non-PENDING response and then completes,
            // which cancels the timer that doOnNext had already re-armed.
            val trigger = BehaviorSubject.createDefault(0L)
            // Each poll result re-arms the trigger with a delay; polling stops once the status is no longer pending
            disposables.add(trigger.flatMap { Observable.timer(it, TimeUnit.SECONDS, schedulers.computation()) }
                .flatMapSingle { pollingService.poll(requestId) }
                .doOnNext { trigger.onNext(POLL_DELAY_SECONDS) }
                .repeat()
                .takeUntil { it.status != LoginStatus.PENDING }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    // PENDING responses also arrive here and do nothing. A non-pending status
                    // other than SUCCESS or ERROR ends polling without any action.
                    if (it.status == LoginStatus.SUCCESS)
                        loginController.loginFromMagicLink(email, it, null)
                    else if (it.status == LoginStatus.ERROR)
                        showUnexpectedError()
                }, {
                    // Any error ends the stream with no retry. It is logged and then shown as the
                    // generic error.
                    KayakLogger.crashlytics(it)
                    showUnexpectedError()
                }))
        } else {
            // When offline, no request is made and polling never starts.
            showNoInternetDialogCommand.call()
        }
    }

    fun stopPolling() {
        // clear, unlike dispose, leaves the composite usable, so startPolling can run again. Each
        // startPolling call adds its own chain, and this call cancels every one of them.
        disposables.clear()
    }
}
