/*
 * Builds and keeps the rows of the social connections screen. On the lifecycle's ON_CREATE it
 * loads the account preferences off the main thread. A result hides the status views and rebuilds
 * the rows; an error shows the failure view and a dialog through router. Each rebuild creates one
 * link handler per provider, wraps each in a SocialConnectionItemViewModel and groups the items
 * under linked and not-linked headers. Handlers share this object's disposables, reach dialogs
 * through currentRouter and report new preferences through onUpdate, which rebuilds the list
 * without a new fetch.
 */
package com.pelratra.android.preferences.social

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.preferences.social.base.NetworkBaseViewModel
import com.pelratra.android.preferences.social.linking.BookingLinkHandler
import com.pelratra.android.preferences.social.linking.FacebookLinkHandler
import com.pelratra.android.preferences.social.linking.GoogleLinkHandler
import com.pelratra.android.preferences.social.linking.LinkHandler
import com.pelratra.android.preferences.social.linking.NaverLinkHandler
import org.koin.java.KoinJavaComponent

/**
 * Main view model, connected to the life cycle.
 * It manage the list of all social Connection items which are displayed in the screen.
 * Once received the result about accountPref (getAccountPreferences) it creates and updates the connection items list, then posts it to the activity
 * to display the items.
 * This view model implements also the State Change Listener, through which the link handlers report
 * updated account preferences.
 */
class SocialConnectionsViewModel(app: Application, private val schedulersProvider: SchedulerProvider, private val appConfig: ExtendedAppConfig) :
    NetworkBaseViewModel<SocialAccountManager>(app), LinkHandler.StateChangeListener {

    /**
     * Set by the activity on each onStart. As a lateinit property, reading it before the first
     * assignment throws UninitializedPropertyAccessException; handleAccountPrefError uses it
     * directly.
     */
    lateinit var router: SocialConnectionsView

    /**
     * Handlers get this one instead of router, so after the activity is recreated a result or an
     * error reaches the router set last, not the one of the destroyed activity.
     */
    private val currentRouter = object : SocialConnectionsView {
        override fun showBookingLoginDialog(intent: Intent) = router.showBookingLoginDialog(intent)
        override fun showErrorDialog(message: String) = router.showErrorDialog(message)
        override fun showErrorFromThrowable(throwable: Throwable) = router.showErrorFromThrowable(throwable)
        override fun showFacebookLoginDialog() = router.showFacebookLoginDialog()
        override fun showFacebookLoginWithoutEmailDialog() = router.showFacebookLoginWithoutEmailDialog()
        override fun showGoogleLoginDialog(intent: Intent) = router.showGoogleLoginDialog(intent)
        override fun showNaverLoginDialog(intent: Intent) = router.showNaverLoginDialog(intent)
        override fun showNoInternetDialog() = router.showNoInternetDialog()
        override fun showRequestGoogleTokenDialog(intent: Intent) = router.showRequestGoogleTokenDialog(intent)
        override fun showUnexpectedErrorDialog() = router.showUnexpectedErrorDialog()
        override fun showUnlinkBookingConfirmationDialog() = router.showUnlinkBookingConfirmationDialog()
        override fun showUnlinkFacebookConfirmationDialog() = router.showUnlinkFacebookConfirmationDialog()
        override fun showUnlinkGoogleConfirmationDialog() = router.showUnlinkGoogleConfirmationDialog()
        override fun showUnlinkNaverConfirmationDialog() = router.showUnlinkNaverConfirmationDialog()
    }


    /**
     * One list instance is cleared and refilled on every rebuild, and it is the very object posted
     * to socialConnectionItems. The broadcast methods below also walk it, so they reach only the
     * items of the latest rebuild.
     */
    private val socialConnectionsList = ArrayList<AdapterItem>()
    val socialConnectionItems = MutableLiveData<List<AdapterItem>>()

    val loadingViewVisibility = MutableLiveData<Int>(VISIBLE)
    val failureViewVisibility = MutableLiveData<Int>(GONE)

    val failureViewClickListener = View.OnClickListener { onFailureViewClicked() }

    val showNoInternetDialog = MutableLiveData<Boolean>()
    val showUnexpectedErrorDialog = MutableLiveData<Boolean>()

    /**
     * Resolved on first use, which is the first rebuild that has a linked item, with the brand
     * name put into the format string.
     */
    private val linkedText by lazy { appContext.getString(R.string.SOCIAL_CONNECTIONS_ACCOUNTS_LINKED_TO_APP, getString(R.string.BRAND_NAME)) }
    private val notLinkedText by lazy { appContext.getString(R.string.SOCIAL_CONNECTIONS_ACCOUNTS_NOT_LINKED_TO_APP, getString(R.string.BRAND_NAME)) }

    /**
     * Adds the header and then the items only when the group is not empty, so a screen with no
     * linked account shows no linked header at all.
     */
    private fun addLinkedHeaderIfNeeded(socialConnectionsLinkedList: List<AdapterItem>) {
        if (socialConnectionsLinkedList.size > 0) {
            socialConnectionsList.add(SocialConnectionHeaderItem(linkedText))
            for (socialConnectionLinkedItem in socialConnectionsLinkedList) {
                socialConnectionsList.add(socialConnectionLinkedItem)
            }
        }
    }

    private fun addNotLinkedHeaderIfNeeded(socialConnectionsNotLinkedList: List<AdapterItem>) {
        if (socialConnectionsNotLinkedList.size > 0) {
            socialConnectionsList.add(SocialConnectionHeaderItem(notLinkedText))
            for (socialConnectionNotLinkedItem in socialConnectionsNotLinkedList) {
                socialConnectionsList.add(socialConnectionNotLinkedItem)
            }
        }
    }

    private fun dispatchAccountPref(accountPref: AccountPreferences) {
        loadingViewVisibility.setValue(GONE)
        failureViewVisibility.setValue(GONE)
        updateSocialAccountsItems(accountPref)
    }

    /**
     * Fetch the account preferences.
     * On success the connection items are updated, on failure the error is handled.
     */
    private fun fetchAccountPref() {
        loadingViewVisibility.setValue(VISIBLE)
        // The request runs on the io scheduler and its result on the main scheduler, which the
        // setValue calls in dispatchAccountPref and handleAccountPrefError need. The subscription
        // joins the handlers' subscriptions in disposables.
        disposables.add(
            repository
                .getAccountPreferences(appContext)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ accountPref -> dispatchAccountPref(accountPref) }) { _ -> handleAccountPrefError() }
        )
    }

    private fun getActionButtonText(isLinked: Boolean): String {
        return if (isLinked)
            getString(R.string.SOCIAL_CONNECTIONS_UNLINK)
        else
            getString(R.string.SOCIAL_CONNECTIONS_LINK)
    }

    private fun getBookingItemViewModel(accountPref: AccountPreferences): SocialConnectionItemViewModel {
        // Handlers share this view model's disposables and current router, and new ones are
        // created on every list update.
        val bookingManager = BookingLinkHandler(repository, currentRouter, accountPref, this, appContext, schedulersProvider, disposables)
        // isLinked() picks the item's header group, and the action button is shown only when
        // wasAlreadyLoggedIn() returns false. The three builders below follow the same pattern
        // with their own handler class, title and icon.
        return SocialConnectionItemViewModel(getString(R.string.BOOKING_BUTTON),
            R.drawable.ic_bookingcom_small,
            bookingManager.isLinked(),
            !bookingManager.wasAlreadyLoggedIn(),
            bookingManager, app)
    }

    private fun getFacebookItemViewModel(accountPref: AccountPreferences): SocialConnectionItemViewModel {
        val fbManager = FacebookLinkHandler(repository, currentRouter, accountPref, this, appContext, schedulersProvider, disposables)
        return SocialConnectionItemViewModel(getString(R.string.FACEBOOK_BUTTON),
            R.drawable.ic_login_type_facebook,
            fbManager.isLinked(),
            !fbManager.wasAlreadyLoggedIn(),
            fbManager, app)
    }

    private fun getGoogleItemViewModel(accountPref: AccountPreferences): SocialConnectionItemViewModel {
        val googleManager = GoogleLinkHandler(repository, currentRouter, accountPref, this, appContext, schedulersProvider, disposables)
        return SocialConnectionItemViewModel(getString(R.string.GOOGLE_BUTTON),
            R.drawable.ic_login_type_google,
            googleManager.isLinked(),
            !googleManager.wasAlreadyLoggedIn(),
            googleManager, app)
    }

    private fun getNaverItemViewModel(accountPref: AccountPreferences): SocialConnectionItemViewModel {
        val naverManager = NaverLinkHandler(repository, currentRouter, accountPref, this, appContext, schedulersProvider, disposables)
        return SocialConnectionItemViewModel(getString(R.string.NAVER_BUTTON),
            R.drawable.ic_naver_login_button,
            naverManager.isLinked(),
            !naverManager.wasAlreadyLoggedIn(),
            naverManager, app)
    }

    /**
     * Every kind of error is treated the same; only the device's connectivity at the moment the
     * error arrives picks which dialog router shows.
     */
    private fun handleAccountPrefError() {
        loadingViewVisibility.setValue(GONE)
        failureViewVisibility.setValue(VISIBLE)
        if (NetworkUtils.deviceIsOffline(appContext)) {
            router.showNoInternetDialog()
        } else {
            router.showUnexpectedErrorDialog()
        }
    }

    /**
     * Grouping uses the isLinked value fixed when the item was created. A later link change shows
     * only after onUpdate rebuilds the items.
     */
    private fun manageSocialConnectionsList(connection: SocialConnectionItemViewModel,
                                            linked: MutableList<AdapterItem>,
                                            notLinked: MutableList<AdapterItem>) {
        if (connection.isLinked) {
            linked.add(connection)
        } else {
            notLinked.add(connection)
        }
    }

    /**
     * Retry path: swaps the failure view for the loading view and runs the same fetch as onCreate.
     */
    private fun onFailureViewClicked() {
        failureViewVisibility.setValue(GONE)
        loadingViewVisibility.setValue(VISIBLE)
        fetchAccountPref()
    }

    /**
     * We manage here the accounts items we want to show
     * Currently is: Google or Naver (Naver feature enabled and South Korea server selected), Facebook, Booking
     * The items are grouped under a linked and a not linked header.
     */
    private fun updateSocialAccountsItems(accountPref: AccountPreferences) {
        // Clearing first means every call replaces the whole list; old item view models and their
        // handlers are dropped from it, not updated.
        socialConnectionsList.clear()

        val socialConnectionsLinkedList = ArrayList<AdapterItem>()
        val socialConnectionsNotLinkedList = ArrayList<AdapterItem>()

        // Exactly one of the Naver and Google items is shown: Naver only when the feature flag is
        // on and the selected server is South Korea, Google in both other cases.
        if (appConfig.Feature_Naver()) {
            // The store is looked up from Koin on each rebuild, so the next rebuild picks up a
            // server change.
            if (KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer.isSouthKorea) {
                manageSocialConnectionsList(getNaverItemViewModel(accountPref), socialConnectionsLinkedList, socialConnectionsNotLinkedList)
            } else {
                manageSocialConnectionsList(getGoogleItemViewModel(accountPref), socialConnectionsLinkedList, socialConnectionsNotLinkedList)
            }
        } else {
            manageSocialConnectionsList(getGoogleItemViewModel(accountPref), socialConnectionsLinkedList, socialConnectionsNotLinkedList)
        }

        // Order inside each group is insertion order. For example, with Google and Booking linked
        // and Facebook not, the list becomes [linked header, Google, Booking, not-linked header,
        // Facebook].
        manageSocialConnectionsList(getFacebookItemViewModel(accountPref), socialConnectionsLinkedList, socialConnectionsNotLinkedList)
        manageSocialConnectionsList(getBookingItemViewModel(accountPref), socialConnectionsLinkedList, socialConnectionsNotLinkedList)

        addLinkedHeaderIfNeeded(socialConnectionsLinkedList)
        addNotLinkedHeaderIfNeeded(socialConnectionsNotLinkedList)
        // postValue may be called from any thread and delivers on the main thread. The observer
        // receives socialConnectionsList itself, the same instance that the next rebuild clears.
        socialConnectionItems.postValue(socialConnectionsList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every item gets every result. The type check skips headers, and each item hands the
        // result to its own handler's onResult.
        for (item in socialConnectionsList) {
            if (item is SocialConnectionItemViewModel) {
                item.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The activity adds this object as an observer in each of its onCreate calls. Because the view
     * model survives recreation, each new activity instance triggers another fetch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        fetchAccountPref()
    }

    /**
     * The dialog tag goes unchanged to every item, and each item forwards it to its handler;
     * onUnlinkConfirmed below does the same, ending in unlink.
     */
    fun onUnlinkCanceled(dialogTag: String) {
        for (item in socialConnectionsList) {
            if (item is SocialConnectionItemViewModel) {
                item.onUnlinkCanceled(dialogTag)
            }
        }
    }

    fun onUnlinkConfirmed(dialogTag: String) {
        for (item in socialConnectionsList) {
            if (item is SocialConnectionItemViewModel) {
                item.onUnlinkConfirmed(dialogTag)
            }
        }
    }

    /* StateChangeListener callback implementation */
    override fun onUpdate(accountPref: AccountPreferences) {
        // Called by a handler that has new preferences. Rebuilds the rows from them directly,
        // without a fetch and without touching the loading or failure views.
        updateSocialAccountsItems(accountPref)
    }
}
