/*
 * Wraps the link action fired on tap or click; a missing key yields a default LinkAction.
 */
package com.pelratra.android.dynamicunits.network.carousel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.action.LinkAction

class TapActions(
        @SerializedName("tapOrClick") val tapOrClick: LinkAction = LinkAction())
