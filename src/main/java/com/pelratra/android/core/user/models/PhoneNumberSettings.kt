/*
 * Phone number with an enabled flag, defaulting to empty and false when parsed.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

class PhoneNumberSettings(
        @SerializedName("phoneNumber") val phoneNumber: String = "",
        @SerializedName("enabled") val enabled: Boolean = false)
