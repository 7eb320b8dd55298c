/*
 * Describes a banner as Gson-mapped data: an optional header and optional content, where the
 * header pairs a text style with a nested content holding an optional title, label, description
 * and link action.
 */
package com.pelratra.android.banner

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.f1.styles.TextRole
import com.pelratra.android.f1.vestigo.VestigoMarker

/**
 * Generic banner class containing a header and a content section
 */
class Banner(
        @SerializedName("header") val header: BannerHeader? = null,
        @SerializedName("content") var content: VestigoMarker? = null
) {

    /**
     * When built with defaults, the header uses TITLE style and an all-null content object, so
     * content is never null.
     */
    class BannerHeader(
            @SerializedName("style") val style: TextRole = TextRole.TITLE,
            @SerializedName("content") val content: BannerHeaderContent = BannerHeaderContent()
    ) {

        /**
         * Only title is var, so only it can be replaced after construction.
         */
        class BannerHeaderContent(
                @SerializedName("title") var title: String? = null,
                @SerializedName("label") val label: String? = null,
                @SerializedName("description") val description: String? = null,
                @SerializedName("action") val action: LinkAction? = null
        )
    }
}
