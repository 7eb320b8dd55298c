package com.pelratra.android.notifications.push

enum class PushNotificationType(val value: String) {
    PRICE_ALERTS("priceAlerts"),
    TRIP_NOTIFICATION("tripNotification"),
    PUSH_AUTHORIZATION("pushAuthorization"),
    SUBSCRIPTIONS("")
}
