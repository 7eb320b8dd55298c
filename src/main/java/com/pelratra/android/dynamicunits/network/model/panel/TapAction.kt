/*
 * Holds the optional step run when an element is tapped or clicked.
 */
package com.pelratra.android.dynamicunits.network.model.panel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.action.ActionStep

class TapAction(
    @SerializedName("tapOrClick") val tapOrClick: ActionStep? = null
)
