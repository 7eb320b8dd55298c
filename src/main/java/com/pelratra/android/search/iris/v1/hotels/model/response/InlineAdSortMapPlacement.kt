package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

/**
 * <pre>
 * {
 * &quot;rpPlacement&quot;: &lt;value&gt;,
 * &quot;index&quot;: &lt;value&gt;
 * }
 * </pre>
 */
data class InlineAdSortMapPlacement(

    @SerializedName("rpPlacement")
    val resultsPagePlacement: Int = 0,

    @SerializedName("index")
    val inlineAdIndex: Int = 0

)
