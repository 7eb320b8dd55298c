/*
 * One changed option, using the same JSON names as DataSharingOption.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class UpdatedDataSharingOption(
    @SerializedName("hasGivenConsent") val isConsentGiven: Boolean,
    @SerializedName("key") val key: String
)
