/*
 * Gson model of one error entry with a code and description.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String
)
