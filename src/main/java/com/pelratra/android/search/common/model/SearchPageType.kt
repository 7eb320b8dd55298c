/*
 * Lists search page kinds, each with an API key string; Gson maps the constants through their
 * SerializedName values.
 */
package com.pelratra.android.search.common.model

import com.google.gson.annotations.SerializedName

enum class SearchPageType(val apiKey: String) {
    @SerializedName("FRONT_DOOR")
    FRONT_DOOR("FRONT_DOOR"),

    @SerializedName("RESULTS")
    RESULTS_PAGE("RESULTS")
}
