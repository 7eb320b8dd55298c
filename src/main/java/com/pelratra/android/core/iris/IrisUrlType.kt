/*
 * Kinds of IrisUrl; the two Picasso constants make isPicasso true, and Parcel stores the constant
 * name.
 */
package com.pelratra.android.core.iris

import com.google.gson.annotations.SerializedName

enum class IrisUrlType {
    @SerializedName("absolute")
    ABSOLUTE,
    @SerializedName("relative")
    RELATIVE,
    @SerializedName("picassoAbsolute")
    PICASSO_ABSOLUTE,
    @SerializedName("picassoRelative")
    PICASSO_RELATIVE;
}
