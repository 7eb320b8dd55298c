/*
 * Gson request body that carries only the new title for a guide book section.
 */
package com.pelratra.android.guides.network.requests

import com.google.gson.annotations.SerializedName

data class GuideBookUpdateSectionRequest(

    @SerializedName("title")

    val title: String

)
