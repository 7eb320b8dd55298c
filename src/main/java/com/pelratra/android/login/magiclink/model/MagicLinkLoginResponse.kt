/*
 * Gson-mapped reply to starting a magic-link login, carrying either error details or the request
 * id, whether a link was sent, whether password sign-in is offered and any external options.
 */
package com.pelratra.android.login.magiclink.model

import com.google.gson.annotations.SerializedName

data class MagicLinkLoginResponse(
    @SerializedName("error") val error: Boolean = false,
    @SerializedName("errorId") val errorId: String? = null,
    @SerializedName("errorReason") val errorReason: String? = null,
    @SerializedName("requestId") val requestId: String? = null,
    @SerializedName("didSendMagicLink") val didSendMagicLink: Boolean? = null,
    @SerializedName("passwordAuthAvailable") val passwordAuthAvailable: Boolean? = null,
    @SerializedName("externalAuthenticationOptions") val externalAuthenticationOptions: List<AuthenticationOption>? = null
)
