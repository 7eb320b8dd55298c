/*
 * Request body carrying the allowDataSharing flag, which is false by default.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class AllowDataSharingRequest(@SerializedName("allowDataSharing") val allowDataSharing: Boolean = false)
