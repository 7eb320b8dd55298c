/*
 * Holds a contact's email, a list of property strings and a business flag, mapped from JSON by
 * Gson.
 */
package com.pelratra.android.streamingsearch.model.hotel

import com.google.gson.annotations.SerializedName

class HotelContact(
         @SerializedName("email") val email: String,
         @SerializedName("properties") val properties: List<String>,
         @SerializedName("isBusiness") val isBusiness: Boolean
)
