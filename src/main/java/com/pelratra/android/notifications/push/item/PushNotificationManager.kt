package com.pelratra.android.notifications.push.item

import com.pelratra.android.notifications.push.PushNotificationType
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertBulkEditItem
import com.pelratra.android.pricealerts.model.PriceAlertDeliveryType
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import com.pelratra.android.subscriptions.repository.SubscriptionRepository
import com.pelratra.android.trips.preferences.TripPreferencesRepository

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable

/**
 * Gathers push settings for trips, subscriptions and price alerts, and toggles each one through
 * the repository that owns it.
 */
class PushNotificationManager(
    private val tripPreferencesController: TripPreferencesRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val priceAlertsRepository: PriceAlertsRepository
){

    /**
     * Refreshes all push notifications
     *
     * @return a single source with a list of [PushNotificationItem] containing trips, subscriptions & alerts
     */
    fun refreshPushNotificationsForSignedInUser(): Single<List<PushNotificationItem<*>>> {
        // Each result is tagged with its PushNotificationType so callers can find items by key.
        // The list order is trips, subscriptions, then price alerts.
        return Single.zip(
            tripPreferencesController.refreshPreferences()
                .map { PushNotificationItem(key = PushNotificationType.TRIP_NOTIFICATION, item = it) },
            subscriptionRepository.getSubscriptions()
                .map { PushNotificationItem(key = PushNotificationType.SUBSCRIPTIONS, item = it) },
            priceAlertsRepository.fetchPriceAlertsSingle()
                .map { PushNotificationItem(key = PushNotificationType.PRICE_ALERTS, item = it) }
        ) { preferences, subscriptions, priceAlerts ->
            listOf(preferences, subscriptions, priceAlerts)
        }
    }

    /**
     * Refreshes push notifications for signed out user
     *
     * @return a single source with a list of notifications including trips and price alerts types
     */
    fun refreshPushNotificationsForSignedOutUser(): Single<List<PushNotificationItem<*>>> {
        // Signed-out users get no subscriptions entry, so this list holds two items: trips, then
        // price alerts.
        return Single.zip(
            tripPreferencesController.refreshPreferences()
                .map { PushNotificationItem(key = PushNotificationType.TRIP_NOTIFICATION, item = it) },
            priceAlertsRepository.fetchPriceAlertsSingle()
                .map { PushNotificationItem(key = PushNotificationType.PRICE_ALERTS, item = it) }
        ) { preferences, priceAlerts ->
            listOf(preferences, priceAlerts)
        }
    }

    /**
     * Turns on and off the price alert notifications for all given price alerts, keeping their email setting
     *
     * @param status push notification status
     * @param priceAlerts list of price alerts
     * @return a completable of this operation
     */
    fun togglePriceAlertsNotification(status: Boolean, priceAlerts: List<PriceAlert>): Completable {
        // Builds one bulk-edit request per alert. An empty input gives an empty request list.
        val priceAlertsToUpdate = priceAlerts.map {
            // Email delivery is read from each alert so that pausing or unpausing push keeps its
            // email setting unchanged.
            val isEmailOn = it.deliveryType.contains(PriceAlertDeliveryType.EMAIL)
            if (status) {
                PriceAlertBulkEditItem.createUnpauseAlertRequest(it.id, isEmailOn)
            } else {
                PriceAlertBulkEditItem.createPauseAlertRequest(it.id, isEmailOn)
            }
        }
        return priceAlertsRepository.bulkEditPriceAlerts(priceAlertsToUpdate)
    }

    fun toggleSubscriptionsNotification(subscriptionItem: Subscription, status: Boolean): Completable {
        val subscription = subscriptionItem.update(push = status)
        // Only the single updated subscription is sent, so the state is not empty.
        return SubscriptionServerState(empty = false, subscriptions = listOf(subscription)).let {
            subscriptionRepository.updateSubscriptions(it).ignoreElement()
        }
    }

    fun toggleTripPushNotification(status: Boolean): Completable {
        return tripPreferencesController.updateTripsNotificationsSetting(status).ignoreElement()
    }
}
