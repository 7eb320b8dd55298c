/*
 * A mutable section with a title and a list whose entries may be null, filled in by Gson.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

data class GuideBookSection(

    var guideKey: String? = null,

    @SerializedName("id")
    var id: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("entries")
    var entries: List<GuideBookEntry?>?
) {
    /**
     * Gives Gson an argument-free constructor: id and title start empty, guideKey and entries
     * start null.
     */
    constructor() : this(null, "", "", null)
}
