/*
 * Lists reservation identifier kinds; Gson writes CONFIRMATION_CODE as confirmationCode.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed.model

import com.google.gson.annotations.SerializedName

enum class ReservationType {
    @SerializedName("confirmationCode")
    CONFIRMATION_CODE
}
