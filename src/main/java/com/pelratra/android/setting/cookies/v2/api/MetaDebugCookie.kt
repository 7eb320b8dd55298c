/*
 * One cookie's JSON shape: type, name, value and read-only flag, each with a default.
 */
package com.pelratra.android.setting.cookies.v2.api

import com.google.gson.annotations.SerializedName

data class MetaDebugCookie(
    @SerializedName("type")
    val cookieType: CookieType = CookieType.DEBUG,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("value")
    val value: String = "",
    @SerializedName("readOnly")
    val isReadOnly: Boolean = false
)
