/*
 * A marketing push notification selected for payloads tagged "promo"; it adds no behavior of its
 * own.
 */
package com.pelratra.android.push.notifications

class PromoPayload : MarketingPushNotification() {
    companion object {
        const val GCM_TYPE = "promo"
    }
}
