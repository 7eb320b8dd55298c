/*
 * Holds a detail's description text, read from the localizedDescription key.
 */
package com.pelratra.android.dynamicunits.network.model.panel

import com.google.gson.annotations.SerializedName

class DetailText(
    @SerializedName("localizedDescription") val localizedDescription: String? = null
)
