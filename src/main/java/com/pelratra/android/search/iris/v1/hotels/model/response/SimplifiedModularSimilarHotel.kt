/*
 * Gson model holding one similar hotel's id from the JSON key "hid".
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

data class SimplifiedModularSimilarHotel(

    @SerializedName("hid")
    val hotelId: String = ""

)
