/*
 * Shared base for provider link handlers, giving them a request-code check and one path for link
 * and unlink calls. manageNetworkRequest tells the listener that work started, runs the Single on
 * the io scheduler and delivers the result on main. On success it stores the returned preferences
 * and passes them to the state change listener. On failure it aborts the listener and lets the
 * router show the error. Subscriptions go into the CompositeDisposable passed in, so whoever owns
 * it can cancel calls still running.
 */
package com.pelratra.android.preferences.social.linking

import android.content.Context
import app.rx.SchedulerProvider
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.preferences.social.SocialConnectionsView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseLinkHandler(
        private val router: SocialConnectionsView,
        private var accountPreferences: AccountPreferences,
        private val stateChangeListener: LinkHandler.StateChangeListener,
        private val appContext: Context,
        private val schedulersProvider: SchedulerProvider,
        private val disposables: CompositeDisposable
) : LinkHandler {

    override lateinit var listener: LinkHandler.Listener

    /**
     * Request codes are integer resources, so the incoming code is compared with the value looked
     * up in the app's resources.
     */
    protected fun isRequestCodeEquals(requestCode: Int, integerRes: Int) = requestCode == appContext.resources.getInteger(integerRes)

    protected fun manageNetworkRequest(observable: Single<AccountPreferences>) {
        // listener is lateinit, so a subclass must have it assigned before any request starts, or
        // this line throws.
        listener.inProgress()
        val d = observable
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ preferences ->
                    accountPreferences = preferences
                    stateChangeListener.onUpdate(preferences)
                }, { error ->
                    listener.onAbort()
                    router.showErrorFromThrowable(error)
                })
        // Adding to the shared container lets its owner dispose of a request that is still
        // running, for example when the screen goes away.
        disposables.add(d)
    }
}
