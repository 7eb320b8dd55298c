/*
 * Gson-mapped external sign-in choice: label, authorization URL and whether the user is already
 * logged in there.
 */
package com.pelratra.android.login.magiclink.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuthenticationOption(
    @SerializedName("description") val description: String = "",
    @SerializedName("authorizationUrl") val authorizationUrl: String = "",
    @SerializedName("loggedIn") val loggedIn: Boolean = false
) : Serializable
