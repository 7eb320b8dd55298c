/*
 * Builds the bulk-edit entries, sent through Gson, that pair an alert id with the delivery
 * channels the alert should keep. The two factory methods differ only in which channels they
 * choose: pausing keeps email at most, and unpausing always includes push notification.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class PriceAlertBulkEditItem(
    @SerializedName("alertId") val alertId: String,
    @SerializedName("deliveryType") val deliveryType: List<PriceAlertDeliveryType>
) {

    companion object {
        @JvmStatic
        fun createPauseAlertRequest(alertId: String, isEmailAlertEnabled: Boolean): PriceAlertBulkEditItem {
            // Pausing drops push notifications, so if email alerts are disabled the list is empty.
            val deliveryType = if (isEmailAlertEnabled) listOf(PriceAlertDeliveryType.EMAIL) else emptyList()
            return PriceAlertBulkEditItem(alertId, deliveryType)
        }

        @JvmStatic
        fun createUnpauseAlertRequest(alertId: String, isEmailAlertEnabled: Boolean): PriceAlertBulkEditItem {
            val deliveryType = if (isEmailAlertEnabled) {
                listOf(PriceAlertDeliveryType.EMAIL, PriceAlertDeliveryType.PUSH_NOTIFICATION)
            } else {
                listOf(PriceAlertDeliveryType.PUSH_NOTIFICATION)
            }
            return PriceAlertBulkEditItem(alertId, deliveryType)
        }
    }
}
