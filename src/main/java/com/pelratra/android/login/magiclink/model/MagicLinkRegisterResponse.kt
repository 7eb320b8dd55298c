/*
 * Gson-mapped reply to registering a username: error flag, whether a magic link was sent, and its
 * request id.
 */
package com.pelratra.android.login.magiclink.model

import com.google.gson.annotations.SerializedName

data class MagicLinkRegisterResponse(
    @SerializedName("error") var error: Boolean = false,
    @SerializedName("didSendMagicLink") var didSendMagicLink: Boolean? = false,
    @SerializedName("requestId") var requestId: String? = null
)
