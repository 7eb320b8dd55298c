/*
 * JSON body carrying a cookie's new value under newValue.
 */
package com.pelratra.android.setting.cookies.v2.api

import com.google.gson.annotations.SerializedName

data class MetaDebugCookieUpdateRequest(
    @SerializedName("newValue")
    val cookieValue: String? = null
)
