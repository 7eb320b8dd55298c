/*
 * Gson model for one inline ad price; absent resultIndex and price read as 0, and name and
 * clickUrlTemplate as null.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

data class InlineAdPriceDetail(

    @SerializedName("resultIndex")
    val resultIndex: Int = 0,

    @SerializedName("price")
    val price: Int = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("clickUrlTemplate")
    val clickUrlTemplate: String? = null

)
