/*
 * Gson model for a user rating; verdict, rating and reviewCount are mutable, and verdict comes
 * from the JSON key "localizedLabel".
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

data class UserRating(

    @SerializedName("localizedLabel")
    var verdict: String = "",

    @SerializedName("rating")
    var rating: Float = 0F,

    @SerializedName("reviewCount")
    var reviewCount: Int? = null,

    @SerializedName("localizedText")
    val reviewsText: String? = null

) {

    /**
     * Returns verdict unchanged.
     */
    val reviewsSentiment: String
        get() = verdict

}
