/*
 * Cookie kinds, each written in JSON as the same string as apiValue.
 */
package com.pelratra.android.setting.cookies.v2.api

import com.google.gson.annotations.SerializedName

enum class CookieType(
    val apiValue: String
) {
    @SerializedName("meta")
    META("meta"),
    @SerializedName("debug")
    DEBUG("debug")
}
