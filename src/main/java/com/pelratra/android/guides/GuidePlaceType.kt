/*
 * Lists the kinds of place a guide entry can be and ties each one to the resources that draw it: a
 * label string, a list icon, and map pin drawables for the normal and selected states. fromKey
 * turns a stored key string into a constant. The mappers in GuideUtilsKt match these constant
 * names against GuideCategory and GuideCategoryCode names, so a mapping works only where the names
 * are identical on both sides. Any name without a match is reported and falls back to OTHER.
 */
package com.pelratra.android.guides

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratra.android.core.util.KayakLogger

/**
 * Each property holds an Android resource ID rather than the resource itself. The annotations let
 * lint check that each ID is passed to string or drawable APIs as appropriate.
 */
enum class GuidePlaceType(@StringRes val label: Int,
                           @DrawableRes val icon: Int,
                           @DrawableRes val pin: Int,
                           @DrawableRes val pinSelected: Int) {
    /**
     * Declaration order sets ordinal and the order of values(), so reordering the constants
     * changes any list built from values().
     */
    ACCOMMODATION(
            label = R.string.GUIDE_PLACE_TYPE_ACCOMMODATIONS,
            icon = R.drawable.ic_guides_accommodations,
            pin = R.drawable.pin_guides_accommodations,
            pinSelected = R.drawable.pin_selected_guides_accommodations
    ),
    ARTS_AND_CULTURE(
            label = R.string.GUIDE_PLACE_TYPE_CULTURE,
            icon = R.drawable.ic_guides_culture,
            pin = R.drawable.pin_guides_culture,
            pinSelected = R.drawable.pin_selected_guides_culture
    ),
    CAFE(
            label = R.string.GUIDE_PLACE_CAFE,
            icon = R.drawable.ic_guides_cafe,
            pin = R.drawable.pin_guides_cafe,
            pinSelected = R.drawable.pin_selected_guides_cafe
    ),
    ENTERTAINMENT(
            label = R.string.GUIDE_PLACE_ENTERTAINMENT,
            icon = R.drawable.ic_guides_entertainment,
            pin = R.drawable.pin_guides_entertiement,
            pinSelected = R.drawable.pin_selected_guides_entertiement
    ),
    FOOD_AND_DRINKS(
            label = R.string.GUIDE_PLACE_FOOD,
            icon = R.drawable.ic_guides_food,
            pin = R.drawable.pin_guides_food,
            pinSelected = R.drawable.pin_selected_guides_food
    ),
    SHOPPING(
            label = R.string.GUIDE_PLACE_SHOPPING,
            icon = R.drawable.ic_guides_shopping,
            pin = R.drawable.pin_guides_shopping,
            pinSelected = R.drawable.pin_selected_guides_shopping
    ),
    NIGHTLIFE(
            label = R.string.GUIDE_PLACE_NIGHTLIFE,
            icon = R.drawable.ic_guides_nightlife,
            pin = R.drawable.pin_guides_nightlife,
            pinSelected = R.drawable.pin_selected_guides_nightlife
    ),
    ACTIVITY(
            label = R.string.GUIDE_PLACE_TYPE_ACTIVITIES,
            icon = R.drawable.ic_guides_activities,
            pin = R.drawable.pin_guides_activities,
            pinSelected = R.drawable.pin_selected_guides_activities
    ),
    SIGHTSEEING(
            label = R.string.GUIDE_PLACE_SIGHTSEEING,
            icon = R.drawable.ic_guides_sightseeing,
            pin = R.drawable.pin_guides_sightseeing,
            pinSelected = R.drawable.pin_selected_guides_sightseeing
    ),
    PARKS_AND_NATURE(
            label = R.string.GUIDE_PLACE_PARK,
            icon = R.drawable.ic_guides_park,
            pin = R.drawable.pin_guides_park,
            pinSelected = R.drawable.pin_selected_guides_park
    ),
    NEIGHBORHOOD(
            label = R.string.GUIDE_PLACE_NEIGHBORHOOD,
            icon = R.drawable.ic_guides_neighborhood,
            pin = R.drawable.pin_guides_neighborhood,
            pinSelected = R.drawable.pin_selected_guides_neighborhood
    ),
    GETTING_AROUND(
            label = R.string.GUIDE_PLACE_GETTING_AROUND,
            icon = R.drawable.ic_guides_getting_around,
            pin = R.drawable.pin_guides_getting_aroung,
            pinSelected = R.drawable.pin_selected_guides_getting_aroung
    ),
    CITY(
            label = R.string.GUIDE_PLACE_CITY,
            icon = R.drawable.ic_guides_city,
            pin = R.drawable.pin_guides_city,
            pinSelected = R.drawable.pin_selected_guides_city
    ),
    /**
     * OTHER is the fallback for every failed conversion, both in fromKey and in the GuideUtilsKt
     * mappers, so it must stay defined.
     */
    OTHER(
            label = R.string.GUIDE_PLACE_OTHER,
            icon = R.drawable.ic_guides_other,
            pin = R.drawable.pin_guides_other,
            pinSelected = R.drawable.pin_selected_guides_other
    );

    companion object {
        @JvmStatic
        fun fromKey(typeKey: String): GuidePlaceType {
            return try {
                GuidePlaceType.valueOf(typeKey)
            } catch (e: IllegalArgumentException) {
                // The exception is handed to KayakLogger.crashlytics instead of being thrown, so
                // callers always get a constant back.
                KayakLogger.crashlytics(e)
                GuidePlaceType.OTHER
            }
        }
    }
}
