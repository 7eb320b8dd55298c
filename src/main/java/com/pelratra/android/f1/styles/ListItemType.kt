/*
 * Row styles for list items, parsed by Gson from strings such as nameValue or bullet.
 */
package com.pelratra.android.f1.styles

import com.google.gson.annotations.SerializedName

enum class ListItemType {
    @SerializedName("generic")
    GENERIC,
    @SerializedName("nameValue")
    NAME_VALUE,
    @SerializedName("iconValue")
    ICON_VALUE,
    @SerializedName("bullet")
    BULLET,
}
