/*
 * Holds an image's id and URL, read by Gson from the keys "id" and "url".
 */
package com.pelratra.android.explore.details

import com.google.gson.annotations.SerializedName

data class ImageReference(@SerializedName("id") val id: String = "",
                          @SerializedName("url") val url: String = "")
