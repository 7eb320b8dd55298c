/*
 * A section item that holds only a typed value, read from the localizedValue key.
 */
package com.pelratra.android.dynamicunits.network.model.panel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.dynamicunits.network.model.TypedText

class ValueItem(
    @SerializedName("localizedValue") val value: TypedText? = null
) : SectionItem
