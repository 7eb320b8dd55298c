/*
 * A marketing push notification selected for payloads tagged "bulk"; it adds no behavior of its
 * own.
 */
package com.pelratra.android.push.notifications

class BulkPayload : MarketingPushNotification() {
    companion object {
        const val GCM_TYPE = "bulk"
    }
}
