/*
 * Wraps the link action run on tap or click, which defaults to an empty LinkAction.
 */
package com.pelratra.android.dynamicunits.network.model.panel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.action.LinkAction

class ClickActions(
        @SerializedName("tapOrClick") val tapOrClick: LinkAction = LinkAction()
)
