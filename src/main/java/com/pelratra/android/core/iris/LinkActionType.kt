/*
 * Link action kinds an IrisAction can carry, matched by Gson against the camel-case annotated
 * strings.
 */
package com.pelratra.android.core.iris

import com.google.gson.annotations.SerializedName

enum class LinkActionType {
    @SerializedName("explore")
    EXPLORE,
    @SerializedName("recentSearch")
    RECENT_SEARCH,
    @SerializedName("searchHistory")
    SEARCH_HISTORY,
    @SerializedName("showDetails")
    SHOW_DETAILS;
}
