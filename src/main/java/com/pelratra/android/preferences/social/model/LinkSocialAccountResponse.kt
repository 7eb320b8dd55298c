/*
 * Holds the parsed body of a link request, with Gson mapping each JSON key through SerializedName;
 * being a data class, it compares by value and supports copy.
 */
package com.pelratra.android.preferences.social.model

import com.google.gson.annotations.SerializedName

data class LinkSocialAccountResponse(
        @SerializedName("status") val status: Int,
        @SerializedName("message") val message: String?,
        @SerializedName("formToken") val formToken: String?,
        @SerializedName("uid") val uid: String?,
        @SerializedName("userInfo") val userInfo: String?,
        @SerializedName("errorField") val errorField: String?,
        @SerializedName("errorAction") val errorAction: String?
)
