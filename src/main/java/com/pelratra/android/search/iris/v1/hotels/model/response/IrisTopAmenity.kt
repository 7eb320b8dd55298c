package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

/**
 * One of the top amenities listed for a hotel result.
 *
 * @param title  display title of the amenity, null when the response gives none
 */
data class IrisTopAmenity(

    @SerializedName("title")
    val title: String? = null

)
