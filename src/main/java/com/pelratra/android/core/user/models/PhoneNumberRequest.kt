/*
 * Request body carrying only a phone number to be sent.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

class PhoneNumberRequest(
    @SerializedName("phoneNumber") val phoneNumber: String = "",
)
