/*
 * Lists the channels an alert can be delivered on, and Gson writes each one as its constant name.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class PriceAlertDeliveryType {

    @SerializedName("EMAIL") EMAIL,

    @SerializedName("PUSH_NOTIFICATION") PUSH_NOTIFICATION
}
