/*
 * Lists the freebie types a hotel can offer, and Gson maps each lowercase JSON key onto its
 * matching constant.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

enum class Freebie {

    @SerializedName("freeparking")
    PARKING,

    @SerializedName("freeairportshuttle")
    AIRPORT_SHUTTLE,

    @SerializedName("freebreakfast")
    BREAKFAST,

    @SerializedName("freecancellation")
    CANCELLATION,

    @SerializedName("freeinternet")
    INTERNET,

    /**
     * Unlike the other keys, this one has no "free" prefix.
     */
    @SerializedName("allinclusive")
    ALL_INCLUSIVE

}
