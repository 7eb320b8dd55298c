/*
 * Single-value enum that Gson fills from the JSON string generic.
 */
package com.pelratra.android.f1.styles

import com.google.gson.annotations.SerializedName

enum class GenericStyleType {
    @SerializedName("generic")
    GENERIC
}
