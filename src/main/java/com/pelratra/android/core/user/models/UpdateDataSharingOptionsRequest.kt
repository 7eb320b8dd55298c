/*
 * Request body wrapping the list of changed data-sharing options.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class UpdateDataSharingOptionsRequest(
    @SerializedName("options") val options: List<UpdatedDataSharingOption>
)
