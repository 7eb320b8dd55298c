/*
 * The same fourteen categories as GuideCategory, in the same order, so the ordinals match.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

/**
 * The wire strings are upper case and match the constant names, so Gson reads "FOOD_AND_DRINKS"
 * here where GuideCategory expects "foodAndDrinks".
 */
enum class GuideCategoryCode {
    @SerializedName("ACCOMMODATION") ACCOMMODATION,
    @SerializedName("GETTING_AROUND") GETTING_AROUND,
    @SerializedName("ACTIVITY") ACTIVITY,
    @SerializedName("NEIGHBORHOOD") NEIGHBORHOOD,
    @SerializedName("ARTS_AND_CULTURE") ARTS_AND_CULTURE,
    @SerializedName("NIGHTLIFE") NIGHTLIFE,
    @SerializedName("CAFE") CAFE,
    @SerializedName("PARKS_AND_NATURE") PARKS_AND_NATURE,
    @SerializedName("CITY") CITY,
    @SerializedName("SHOPPING") SHOPPING,
    @SerializedName("ENTERTAINMENT") ENTERTAINMENT,
    @SerializedName("SIGHTSEEING") SIGHTSEEING,
    @SerializedName("FOOD_AND_DRINKS") FOOD_AND_DRINKS,
    @SerializedName("OTHER") OTHER
}
