package com.pelratra.android.search.iris.v1.hotels.model.filter

import com.google.gson.annotations.SerializedName

// indicates if an item should be visible relative to an empty selection, a
// populated selection, or always
enum class ValueSetItemVisibility {
    /**
     * Gson matches the SerializedName strings, not the constant names.
     */
    @SerializedName("all")
    VISIBLE,  // visible if empty or populated
    @SerializedName("selected")
    VISIBLE_IF_IN_BUCKET,  // visible if populated
    @SerializedName("unselected")
    VISIBLE_IF_NOT_IN_BUCKET,  // visible if empty
    @SerializedName("none")
    NOT_VISIBLE // visible on neither
}
