/*
 * Roles a piece of text plays in a title or subtitle group. Gson maps each camel-case JSON name,
 * such as subTitleLabel, onto a constant.
 */
package com.pelratra.android.f1.styles

import com.google.gson.annotations.SerializedName

enum class TextRole {
    @SerializedName("title")
    TITLE,
    @SerializedName("titleDescription")
    TITLE_DESCRIPTION,
    @SerializedName("titleLabel")
    TITLE_LABEL,
    @SerializedName("subTitle")
    SUBTITLE,
    @SerializedName("subTitleDescription")
    SUBTITLE_DESCRIPTION,
    @SerializedName("subTitleLabel")
    SUBTITLE_LABEL
}
