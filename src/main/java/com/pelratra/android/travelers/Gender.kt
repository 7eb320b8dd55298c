/*
 * Maps the JSON gender values "Male" and "Female" to enum constants through Gson.
 */
package com.pelratra.android.travelers

import com.google.gson.annotations.SerializedName

enum class Gender {
    @SerializedName("Male") MALE,
    @SerializedName("Female") FEMALE
}
