/*
 * Builds the rows of a push-notification settings list and applies the user's toggles. onViewReady
 * shows the loading state and calls refreshPushNotificationList. That method takes the signed-in
 * or signed-out refresh from the repository, maps each PushNotificationItem into row view models
 * on the io scheduler, and publishes the rows to itemsLiveData on main. Every row callback goes
 * through onItemClicked, which records push authorization if it is missing and then sends a
 * type-specific toggle request. When that request succeeds, the whole list is reloaded. Any
 * failure goes to onError, which hides loading and posts a retry action; the next refresh clears
 * that action by posting null.
 */
package com.pelratra.android.notifications.push.viewmodel

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.notifications.push.PushNotificationType
import com.pelratra.android.notifications.push.item.PushNotificationItem
import com.pelratra.android.notifications.push.item.PushNotificationManager
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.PreferencesClient
import com.pelratra.android.preferences.pushauthorization.PushAuthorizationTracker
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import org.koin.core.component.inject

class NotificationsViewModel(app: Application) : ObservableAppViewModel(app) {

    private val schedulersProvider: SchedulerProvider by inject()
    private val repository: PushNotificationManager by inject()
    private val loginController: LoginService by inject()
    private val pushAuthorizationTracker: PushAuthorizationTracker by inject()
    /**
     * Resolved once, when the view model is built, and used as the title of the authorization row.
     */
    private val pushAuthorizationItemTitle: String =
        app.resources.getString(R.string.PUSH_AUTHORIZATION_SCREEN_TITLE)
    val itemsLiveData = MutableLiveData<List<AdapterItem>>()
    val loadingLayoutSingleLiveEvent = OneShotLiveData<Boolean>()
    /**
     * Carries the retry action shown with the empty layout. Each refresh posts null to clear it,
     * and onError posts a lambda that reloads the list.
     */
    val emptyLayoutSingleLiveEvent = OneShotLiveData<(() -> Unit)?>()

    private fun createNotificationItemViewModel(subscription: Subscription?): PushNotificationItemViewModel<Subscription> {
        // A null subscription or push == false makes the row inactive. Even when push is on, the
        // switch stays off until isPushAuthorized is true.
        val isActive = (subscription?.push ?: false) && isPushAuthorized()
        // The !! operators require a non-null subscription with a non-null displayName and
        // description, otherwise a NullPointerException is thrown while the list is being built.
        return PushNotificationItemViewModel(
            key = PushNotificationType.SUBSCRIPTIONS,
            label = subscription?.displayName!!,
            description = subscription?.description!!,
            status = isActive,
            item = subscription
        ) { isChecked -> onItemClicked(PushNotificationType.SUBSCRIPTIONS, subscription, isChecked) }
    }

    private fun createPriceAlertItemViewModel(
        priceAlerts: List<PriceAlert>
    ): PushNotificationItemViewModel<List<PriceAlert>> {
        // active as soon as one alert is running and has push enabled
        var hasActiveAlert = false
        // return@forEach only skips to the next alert, so the loop always visits every alert. For
        // example, [paused, running with push] gives true and [expired] gives false.
        priceAlerts.forEach {
            if (it.isPaused || it.isExpired || !it.isPushNotificationEnabled) {
                return@forEach
            } else {
                hasActiveAlert = true
            }
        }
        // An empty alert list gives a row that is both off and disabled, because enabled comes
        // from isNotEmpty and hasActiveAlert stays false.
        return PushNotificationItemViewModel(
            key = PushNotificationType.PRICE_ALERTS,
            label = getString(R.string.PREFERENCES_NOTIFICATIONS_PUSH_PRICE_ALERT_TITLE),
            description = getString(R.string.PREFERENCES_NOTIFICATIONS_PUSH_PRICE_ALERT_DESCRIPTION),
            status = hasActiveAlert && isPushAuthorized(),
            enabled = priceAlerts.isNotEmpty(),
            item = priceAlerts
        ) { isChecked -> onItemClicked(PushNotificationType.PRICE_ALERTS, priceAlerts, isChecked) }
    }

    private fun createSubscriptionNotificationItemViewModel(
        subscriptions: List<Subscription>
    ): List<PushNotificationItemViewModel<Subscription>> {
        // Subscriptions without push support are dropped, so one SUBSCRIPTIONS entry can produce
        // zero or several rows; that is why getListOfItems uses addAll for it.
        return subscriptions.filter {
            it.pushNotificationsSupported
        }.map {
            createNotificationItemViewModel(it)
        }
    }

    private fun createTripNotificationItemViewModel(
        response: PreferencesOverviewResponse
    ): PushNotificationItemViewModel<PreferencesOverviewResponse> {
        // A null overview counts as disabled. The description follows this flag alone, while the
        // switch also needs authorization, so the text can say enabled while the switch is off.
        val isEnabled = response.overview?.isTripStatusAlertsEnabled ?: false
        return PushNotificationItemViewModel(
            key = PushNotificationType.TRIP_NOTIFICATION,
            label = getString(R.string.TRIPS_SETTINGS_TRIP_NOTIFICATIONS),
            description = getString(getTripItemDescription(isEnabled)),
            status = isEnabled && isPushAuthorized(),
            item = response
        ) { isChecked -> onItemClicked(PushNotificationType.TRIP_NOTIFICATION, response, isChecked) }
    }

    private fun getListOfItems(pushItems: List<PushNotificationItem<*>>): List<AdapterItem> {
        val mutableListOf = mutableListOf<AdapterItem>()
        // The authorization row is put first only when push is not granted and the feature flag is
        // on. That is exactly the case where isPushAuthorized is false, so every row below it
        // shows off.
        if (!AppSettings.isPushAuthorizationGranted() && FeatureManager.get()
                .Feature_Request_Push_Auth()
        ) {
            mutableListOf.add(
                PushAuthorizationViewModel(
                    title = pushAuthorizationItemTitle,
                    onNotificationAllowedAction = {
                        onItemClicked(PushNotificationType.PUSH_AUTHORIZATION)
                    }
                )
            )
        }
        pushItems.forEach {
            val key = it.key
            val item = it.item
            // The casts are unchecked, so each key must arrive with its matching payload type or a
            // ClassCastException follows. Any other key throws IllegalStateException. Inside the
            // refresh map, both exceptions reach onError.
            when (key) {
                PushNotificationType.TRIP_NOTIFICATION -> mutableListOf.add(
                    createTripNotificationItemViewModel(
                        item as PreferencesOverviewResponse
                    )
                )

                PushNotificationType.SUBSCRIPTIONS -> mutableListOf.addAll(
                    createSubscriptionNotificationItemViewModel(
                        item as List<Subscription>
                    )
                )

                PushNotificationType.PRICE_ALERTS -> mutableListOf.add(
                    createPriceAlertItemViewModel(
                        item as List<PriceAlert>
                    )
                )

                else -> throw IllegalStateException(
                    "Received item is not currently supported by the code.\nItem received: $item"
                )
            }
        }
        return mutableListOf
    }

    /**
     * Picks one of four strings from sign-in state and status, for example signed out with status
     * true gives the enabled signed-out explanation. A null status takes the disabled branch
     * because only == true selects the enabled text.
     */
    @StringRes
    private fun getTripItemDescription(status: Boolean?) = when {
        isUserSignedIn() -> {
            if (status == true) R.string.TRIPS_SETTINGS_NOTIFICATIONS_ARE_ENABLED_EXPLANATION else
                R.string.TRIPS_SETTINGS_NOTIFICATIONS_ARE_DISABLED_EXPLANATION
        }

        else -> {
            if (status == true) R.string.TRIPS_SETTINGS_NOTIFICATIONS_ARE_ENABLED_EXPLANATION_SIGNED_OUT else
                R.string.TRIPS_SETTINGS_NOTIFICATIONS_ARE_DISABLED_EXPLANATION_SIGNED_OUT
        }
    }


    /**
     * Returns true when authorization is granted, or when the request flag is off; with the flag
     * off, a row can show as on without any granted authorization.
     */
    private fun isPushAuthorized() =
        AppSettings.isPushAuthorizationGranted() || !FeatureManager.get()
            .Feature_Request_Push_Auth()


    private fun isUserSignedIn(): Boolean {
        return loginController.isUserSignedIn
    }

    /**
     * Sign-in state is read on each refresh, so a login change takes effect at the next reload.
     */
    private fun getRefreshPushSingle() =
        if (isUserSignedIn())
            repository.refreshPushNotificationsForSignedInUser() else
            repository.refreshPushNotificationsForSignedOutUser()

    private fun onItemClicked(
        key: PushNotificationType,
        item: Any? = null,
        status: Boolean = true
    ) {
        // Toggling any row while unauthorized stores the grant before the toggle request is sent.
        // The tracker event fires only for ordinary rows, since the authorization row has its own
        // event in onPushAuthorizationClicked.
        if (!isPushAuthorized()) {
            PreferencesClient.getInstance().setPushAuthorizationGranted()
            if (key != PushNotificationType.PUSH_AUTHORIZATION) {
                pushAuthorizationTracker.onAllowPushNotificationWhenTogglingPushItem()
            }
        }
        // The authorization row calls with the defaults, a null item and status true. Other keys
        // not listed here do nothing.
        when (key) {
            PushNotificationType.TRIP_NOTIFICATION -> onTripNotificationClicked(status)
            PushNotificationType.SUBSCRIPTIONS -> onSubscriptionsNotificationClicked(
                item as Subscription,
                status
            )

            PushNotificationType.PRICE_ALERTS -> onPriceAlertClicked(
                item as List<PriceAlert>,
                status
            )

            PushNotificationType.PUSH_AUTHORIZATION -> onPushAuthorizationClicked()
            else -> {}
        }
    }

    private fun onPriceAlertClicked(
        item: List<PriceAlert>,
        status: Boolean
    ) {
        // status is the switch's new state. On success the list is reloaded from the repository
        // instead of being patched locally, so it shows what the server now holds.
        repository.togglePriceAlertsNotification(status, item).subscribeOn(
            schedulersProvider.io()
        ).observeOn(
            schedulersProvider.main()
        ).subscribe(
            { refreshPushNotificationList() },
            {
                onError(it)
            }
        )
    }

    private fun onPushAuthorizationClicked() {
        pushAuthorizationTracker.onAllowButtonPressedInPushAuthorizationScreen()
        refreshPushNotificationList()
    }

    private fun onSubscriptionsNotificationClicked(item: Subscription, status: Boolean) {
        // Only this one subscription is toggled; the refresh then rebuilds every row.
        repository.toggleSubscriptionsNotification(item, status).subscribeOn(
            schedulersProvider.io()
        ).observeOn(
            schedulersProvider.main()
        ).subscribe(
            { refreshPushNotificationList() },
            {
                onError(it)
            }
        )
    }

    private fun onTripNotificationClicked(status: Boolean) {
        // Trip alerts are toggled by status alone, since no payload is passed to the repository.
        repository.toggleTripPushNotification(status).subscribeOn(
            schedulersProvider.io()
        ).observeOn(
            schedulersProvider.main()
        ).subscribe({
            refreshPushNotificationList()
        }) {
            onError(it)
        }
    }


    private fun refreshPushNotificationList() {
        // Loading is not switched on here, so reloads after a toggle swap the rows without a
        // loading state; only onViewReady and the retry lambda show loading.
        emptyLayoutSingleLiveEvent.value = null
        getRefreshPushSingle().map {
            getListOfItems(it)
        }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                loadingLayoutSingleLiveEvent.value = false
                itemsLiveData.value = it
            }, {
                onError(it)
            })
    }

    override fun onError(throwable: Throwable) {
        // The error is logged and loading is hidden. The posted lambda shows loading again before
        // it reloads, so a retry looks like the first load.
        KayakLogger.crashlytics(throwable)
        loadingLayoutSingleLiveEvent.value = false
        emptyLayoutSingleLiveEvent.value = {
            loadingLayoutSingleLiveEvent.value = true
            refreshPushNotificationList()
        }
    }

    fun onViewReady() {
        // When offline, only the no-internet dialog is shown. Loading is never set and nothing is
        // fetched until onViewReady runs again.
        if (deviceIsOffline()) {
            showNoInternetDialogCommand.call()
            return
        } else {
            loadingLayoutSingleLiveEvent.value = true
        }
        refreshPushNotificationList()
    }

}
