package com.pelratra.android.dynamicunits.network.model

import com.google.gson.annotations.SerializedName

/**
 * Styles of an image panel. A style string not listed here deserializes to null.
 */
enum class PanelStyle {
    @SerializedName("mysdHeader")
    MYSD_HEADER,
}
