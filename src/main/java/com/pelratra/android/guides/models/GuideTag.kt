package com.pelratra.android.guides.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A tag of a guide: [tag] is the key the server files the guide under (sent back to add or delete
 * the tag), [tagName] the text shown for it.
 */
@Parcelize
data class GuideTag(
        @SerializedName("tag")
        val tag: String,
        @SerializedName("tagName")
        val tagName: String
) : Parcelable
