/*
 * Request body pairing a phone number with the confirmation code sent for it.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

class PhoneConfirmationRequest(
    @SerializedName("phoneNumber") val phoneNumber: String = "",
    @SerializedName("confirmationCode") val confirmationCode: String = "",
)
