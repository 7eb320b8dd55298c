/*
 * Two set-combination modes, read and written by Gson as "union" and "intersection".
 */
package com.pelratra.android.search.iris.v1.hotels.model.filter

import com.google.gson.annotations.SerializedName

enum class ValueSetMode {

    @SerializedName("union") UNION,
    @SerializedName("intersection") INTERSECTION
}
