/*
 * Guide categories as they appear in JSON, where each constant's @SerializedName gives its
 * camelCase wire string, such as "foodAndDrinks" for FOOD_AND_DRINKS.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

enum class GuideCategory {
    @SerializedName("accommodation") ACCOMMODATION,
    @SerializedName("gettingAround") GETTING_AROUND,
    @SerializedName("activity") ACTIVITY,
    @SerializedName("neighborhood") NEIGHBORHOOD,
    @SerializedName("artsAndCulture") ARTS_AND_CULTURE,
    @SerializedName("nightlife") NIGHTLIFE,
    @SerializedName("cafe") CAFE,
    @SerializedName("parksAndNature") PARKS_AND_NATURE,
    @SerializedName("city") CITY,
    @SerializedName("shopping") SHOPPING,
    @SerializedName("entertainment") ENTERTAINMENT,
    @SerializedName("sightseeing") SIGHTSEEING,
    @SerializedName("foodAndDrinks") FOOD_AND_DRINKS,
    /**
     * Gson turns a string that is not listed here into null, not into OTHER.
     */
    @SerializedName("other") OTHER
}
