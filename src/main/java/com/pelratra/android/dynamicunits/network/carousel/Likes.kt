/*
 * Like state for an item: one link action for liking and one for unliking, plus the current flag
 * and a count. Missing keys give false and 0.
 */
package com.pelratra.android.dynamicunits.network.carousel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.action.LinkAction

class Likes(
        @SerializedName("likeAction") val likeAction: LinkAction = LinkAction(),
        @SerializedName("unlikeAction") val unlikeAction: LinkAction = LinkAction(),
        @SerializedName("isLiked") val isLiked: Boolean = false,
        @SerializedName("numberOfLikes") val numberOfLikes: Int = 0
)
